/*
 * A LinearLayout base for views that each hold one Schedule-subtype value, supplied with the
 * Activity when constructed.
 */
package nl.nortafen.android.views;

import android.app.Activity;
import android.widget.LinearLayout;

import nl.nortafen.android.parcelables.Schedule;

public abstract class AbstractScheduleItem<T extends Schedule>  extends LinearLayout {

    private T schedule;

    public AbstractScheduleItem(Activity context, T schedule) {
        super(context);
        this.schedule = schedule;
    }

}
