/*
 * A unit of work handed to Utility.executeBackgroundTask and run through execute().
 */
package nl.nortafen.android.operations;

public interface Operation {
    void execute();
}
