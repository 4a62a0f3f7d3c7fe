/*
 * Fills a ListView with currencies from an items list assigned from outside, each row showing a
 * favorite checkbox, flag, code, symbol and name. Rows are recycled through a ViewHolder stored as
 * the view's tag, so findViewById runs only when a row is first inflated. Flag images are resolved
 * by resource name at bind time and hidden when none exists for the country.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import java.util.List;

public class CurrencyFavoritesAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null before it is assigned; getCount then reports 0.
     */
    public List<ConverterExchangeRateCurrency> items;
    /**
     * Layout inflated for each new row; it must contain all five view ids used in getView.
     */
    public int layoutResId;

    /**
     * Caches a row's child views so that rebinding a recycled row skips the lookups.
     */
    public static class ViewHolder {
        public CheckBox favoriteCheckBox;
        public ImageView flagImage;
        public TextView currencyCodeView;
        public TextView currencySymbolView;
        public TextView currencyNameView;
    }

    public CurrencyFavoritesAdapter(Context context, int layoutResourceId) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.layoutResId = layoutResourceId;
    }

    public ConverterExchangeRateCurrency getCurrencyAt(int position) {
        return this.items.get(position);
    }

    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int i) {
        return (ConverterExchangeRateCurrency) this.items.get(i);
    }

    /**
     * Ids are plain positions, so they change when the list is reordered.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A view without a tag was not built here, so it is inflated fresh rather than reused.
        if (view == null || view.getTag() == null) {
            view = this.inflater.inflate(this.layoutResId, null);
            viewHolder = new ViewHolder();
            viewHolder.favoriteCheckBox = (CheckBox) view.findViewById(R.id.currencyconverterchoosefavoriteslistitem_cb_checkbox);
            viewHolder.flagImage = (ImageView) view.findViewById(R.id.currencyconverterchoosefavoriteslistitem_iv_flag);
            viewHolder.currencyCodeView = (TextView) view.findViewById(R.id.currencyconverterchoosefavoriteslistitem_tv_currency);
            viewHolder.currencySymbolView = (TextView) view.findViewById(R.id.currencyconverterchoosefavoriteslistitem_tv_currencysymbol);
            viewHolder.currencyNameView = (TextView) view.findViewById(R.id.currencyconverterchoosefavoriteslistitem_tv_currencyname);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ConverterExchangeRateCurrency item = (ConverterExchangeRateCurrency) this.items.get(position);
        // The ".xml" suffix is cut off again at the last dot before lookup; country "AT" gives
        // "flag_at.xml" and then the resource name "flag_at".
        String flagFileName = "flag_" + item.getCountry().toLowerCase() + ".xml";
        int drawableId = this.context.getResources().getIdentifier(flagFileName.substring(0, flagFileName.lastIndexOf(".")), "drawable", this.context.getPackageName());

        // 0 means no flag drawable exists for this country
        if (drawableId != 0) {
            viewHolder.flagImage.setImageResource(drawableId);
            viewHolder.flagImage.setVisibility(View.VISIBLE);
            viewHolder.flagImage.setContentDescription(item.getCurrencyName());
        } else {
            // INVISIBLE rather than GONE keeps the space the flag takes in the layout.
            viewHolder.flagImage.setVisibility(View.INVISIBLE);
        }
        // Every field is set on each bind, which overwrites values left over from a recycled row.
        viewHolder.favoriteCheckBox.setChecked(item.isFavorite());
        // The code text comes from the currency's toString.
        viewHolder.currencyCodeView.setText(item.getCurrency().toString());
        viewHolder.currencySymbolView.setText(item.getCurrency().getSymbol());
        viewHolder.currencyNameView.setText(item.getCurrencyName());
        return view;
    }
}
