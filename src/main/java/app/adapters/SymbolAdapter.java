/*
 * Filterable ListView of symbol codes. Each row shows the symbol plus a description from the
 * string resource named after keyPrefix and the symbol. allSymbols holds the full set and
 * visibleSymbols holds what is currently shown. The filter narrows the full set by matching the
 * typed text against the resource descriptions. It publishes the result into visibleSymbols and
 * refreshes the list.
 */
package app.adapters;

import app.util.StringHelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import at.melnemex.mbanking.R;

import java.util.ArrayList;
import java.util.List;

public class SymbolAdapter extends BaseAdapter implements Filterable {

    public final Activity activity;
    /**
     * Filtering draws on this full set. Changing it does not refresh the visible rows until a
     * filter runs again.
     */
    public List<String> allSymbols;
    /**
     * The rows on screen. The filter replaces this list wholesale when it publishes.
     */
    public List<String> visibleSymbols;

    public SymbolFilter filter;

    /**
     * Lowercased and joined to the symbol with an underscore to form the string resource name.
     * Example: prefix "Country" and symbol "AT" look up country_AT.
     */
    public  String keyPrefix;

    public static class SymbolViewHolder {
        public TextView nameView;
    }

    public SymbolAdapter(Activity activity) {
        this.activity = activity;
        this.visibleSymbols = new ArrayList<>();
        this.allSymbols = new ArrayList<>();
        this.keyPrefix= new String();
    }

    @Override
    public int getCount() {
        return visibleSymbols != null ? this.visibleSymbols.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused after that, as Filterable callers expect.
        if (filter == null) {
            filter = new SymbolFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return this.visibleSymbols.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the symbol's hash, so duplicate symbols share an id.
        return this.visibleSymbols.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SymbolViewHolder holder;

        if (convertView == null) {
            holder = new SymbolViewHolder();
            convertView = this.activity.getLayoutInflater().inflate(R.layout.symbol_listitem, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.symbol_name);
            convertView.setTag(holder);
        } else {

            holder = (SymbolViewHolder) convertView.getTag();
        }

        String symbol = this.visibleSymbols.get(position);

        // Try to lookup text from resource:
        int resId = this.activity.getResources().getIdentifier(keyPrefix.toLowerCase()+"_" + symbol, "string", this.activity.getPackageName());
        // When no resource matches, the symbol alone is shown.
        if(resId != 0){
            // A matching resource gives text such as "AT - " followed by the description.
            holder.nameView.setText(StringHelper.concatStrStrBuilder(symbol, " - ").append(this.activity.getResources().getString(resId)).toString());
        } else {
            holder.nameView.setText(symbol);
        }

        return convertView;
    }

    public class SymbolFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            // A null or empty constraint shows every symbol.
            if (constraint != null && constraint.length() != 0) {
                final int cntAll = allSymbols.size();
                List<String> results = new ArrayList<>();

                for (int i = 0; i < cntAll; i++) {
                    final String symbol = allSymbols.get(i);
                    // Symbols without a description resource keep empty text, so they never match
                    // a non-empty constraint. The symbol code itself is not searched.
                    String text="";

                    // Try to lookup text from resource:
                    int resId = activity.getResources().getIdentifier(keyPrefix.toLowerCase()+"_" + symbol, "string", activity.getPackageName());
                    if(resId != 0){
                        text=activity.getResources().getString(resId);
                    }



                    // The match is a case-insensitive substring test on the description.
                    if (text.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        results.add(symbol);
                    }
                }

                oReturn.values = results;
                oReturn.count = results.size();
            } else {
                // The full list itself is published, so visibleSymbols then refers to the same
                // list object as allSymbols.
                oReturn.values = allSymbols;
                oReturn.count = allSymbols.size();
            }

            return oReturn;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The Filter framework calls this on the UI thread, so the list can be swapped and
            // redrawn here.
            visibleSymbols = (List<String>) results.values;
            notifyDataSetChanged();
        }

    }

}
