package nl.nortafen.android.parcelables;

public class ResultHeader extends Result {

    /**
     * Only id varies; every other value passed to Result is fixed, with empty strings and null.
     */
    public ResultHeader(final long id) {
        super(1l, id, "", "",null,0,1);
    }

}
