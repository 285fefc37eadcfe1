/*
 * A schedule item view fixed to Result, forwarding its Activity and Result to the base.
 */
package nl.nortafen.android.views;

import android.app.Activity;

import nl.nortafen.android.parcelables.Result;

public class ResultsItem extends AbstractScheduleItem<Result> {

    public ResultsItem(Activity context, Result result) {
        super(context, result);
    }

}
