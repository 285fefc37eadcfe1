/*
 * ListView adapter that holds standing entries in a list, with add, addAll and remove each
 * followed by notifyDataSetChanged, and getCount and getItem reading straight from that list.
 */
package nl.nortafen.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import nl.nortafen.android.parcelables.StandItem;

public class StandListAdapter extends BaseAdapter {
    protected List<StandItem> standItems;

    /**
     * The given list is stored, not copied, so the adapter's mutators also change the caller's
     * list.
     */
    public StandListAdapter(List<StandItem> standItems) {
        this.standItems = standItems;
    }

    public StandListAdapter() {
        standItems = new ArrayList<StandItem>();
    }

    public void add(StandItem item) {
        standItems.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<StandItem> items) {
        standItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * List.remove(int) throws IndexOutOfBoundsException for a position outside the list, before
     * any notification is sent.
     */
    public void remove(int position) {
        standItems.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return standItems.size();
    }

    @Override
    public StandItem getItem(int position) {
        return standItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        return new LinearLayout(viewGroup.getContext());
    }
}
