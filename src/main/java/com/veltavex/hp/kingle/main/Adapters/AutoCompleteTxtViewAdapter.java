/*
 * Backs an autocomplete box with invite-friend rows, each showing a name and a phone number. The
 * filter scans the fixed copy in allItems for names that start with the typed text, ignoring case,
 * and publishResults replaces the adapter's rows with the matches through clear and add.
 * ArrayAdapter's clear and add act on the list given to the constructor, which arrayList also
 * holds, so getView and getCount read the filtered rows. Choosing a suggestion fills the box with
 * the text built by convertResultToString.
 */
package com.veltavex.hp.kingle.main.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Models.InviteFriendsModels.InviteFriendsRowModel;

import java.util.ArrayList;

public class AutoCompleteTxtViewAdapter extends ArrayAdapter<InviteFriendsRowModel>
{

    private ArrayList<InviteFriendsRowModel> arrayList;
    private Context mContext;
    private int resources;
    /**
     * allItems is a copy of the starting list and is the fixed source every filter pass scans.
     * suggestions is a new list on each pass, so a pass never changes the list an earlier
     * pass's results are being shown from.
     */
    private ArrayList<InviteFriendsRowModel> allItems,suggestions;

    public AutoCompleteTxtViewAdapter(Context context, int resource, ArrayList<InviteFriendsRowModel> objects)
    {
        super(context, resource, objects);
        this.arrayList = objects;
        this.resources = resource;
        this.mContext = context;
        this.allItems = new ArrayList<InviteFriendsRowModel>(objects);
        this.suggestions = new ArrayList<InviteFriendsRowModel>();


    }

    @android.support.annotation.NonNull
    @Override
    public View getView(int position, @android.support.annotation.Nullable View convertView,
                        @android.support.annotation.NonNull ViewGroup parent)
    {
        View v = convertView;
        if (convertView==null)
        {
            // The context must be an Activity, or this cast throws ClassCastException; a recycled
            // convertView skips inflation entirely.
            LayoutInflater inflater = (LayoutInflater) ((Activity)mContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v=inflater.inflate(resources,parent,false);


        }

        TextView  search_row_Name = v.findViewById(R.id.search_row_Name);
        TextView  search_row_contact = v.findViewById(R.id.search_row_contact);

        InviteFriendsRowModel temp = arrayList.get(position);

        // The null checks let a row layout that lacks one of the two ids still show the other.
        if (search_row_Name!=null)
        {
            search_row_Name.setText(temp.getName());
        }

        if (search_row_contact!=null)
        {
            search_row_contact.setText(temp.getPhone());

        }


        return v;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @android.support.annotation.Nullable
    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {

            InviteFriendsRowModel temp = (InviteFriendsRowModel) resultValue;

            // Selecting a row with name "Ravi" and phone "98765" writes "Ravi  :  98765" into the
            // box.
            return temp.getName()+"  :  "+temp.getPhone();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {


            // Runs off the main thread. A typed "ra" keeps "Rahul" and "RAVI" but not "Arun",
            // since the match is a lowercase prefix test on the name only; a null constraint
            // returns every item.
            if (constraint!=null)
            {
                suggestions = new ArrayList<InviteFriendsRowModel>();
                for (InviteFriendsRowModel temp : allItems)
                {

                    if (temp.getName().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                    {
                        suggestions.add(temp);
                    }

                }
                FilterResults filterResults = new FilterResults();

                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }else{
                FilterResults filterResults = new FilterResults();
                filterResults.values = allItems;
                filterResults.count = allItems.size();
                return filterResults;
            }

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<InviteFriendsRowModel> temporary = (ArrayList<InviteFriendsRowModel>) results.values;

            // With zero matches the rows shown before are left untouched, so the last non-empty
            // result stays visible.
            if (results!=null&&results.count>0)
            {
                // clear empties the list that getView reads, the one also held in arrayList, while
                // allItems stays whole for the next pass.
                clear();
                for (InviteFriendsRowModel temp : temporary)
                {
                    add(temp);
                    notifyDataSetChanged();
                }

            }

        }
    };
}
