package nl.nortafen.android.parcelables;

public class ResultHeader extends Result {

    /**
     * Only dateTime varies; every other value passed to Result is fixed, with empty strings and null.
     */
    public ResultHeader(final long dateTime) {
        super(1L, dateTime, "", "",null,0,1);
    }

}
