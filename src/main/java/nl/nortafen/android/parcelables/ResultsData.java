/*
 * Maps string keys to result lists, iterated in ascending key order.
 */
package nl.nortafen.android.parcelables;

import java.util.List;
import java.util.TreeMap;

public class ResultsData extends TreeMap<String,List<Result>> {}
