/*
 * Draws bank statements in a ListView with a date caption above the first row of each booking day.
 * The caption shows for the first row and whenever a row's booking date differs from the row
 * before it. So the statements list is expected to be ordered by booking date. Rows reuse recycled
 * views through a holder kept in the view tag, and amounts are formatted by AmountFormatter.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Statement;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatementAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public final DateFormatter formatter = DateFormatter.getInstance();
	public final AmountFormatter moneyFormatter = AmountFormatter.getInstance();

	/**
	 * Replace or fill this list, then notify the adapter. A null list counts as empty in getCount.
	 */
	public List<Statement> statements = new ArrayList<>();

	public final String avisoText;
	public final String openText;

	/**
	 * Read once from resources and reapplied on every bind to the amount text.
	 */
	public final int normalColor;

	public static class StatementViewHolder {
		public TextView textView;
		public TextView recipientView;
		public TextView amountView;
		public TextView dateView;
	}

	public interface StatementSelectionListener {
		public void onStatementSelected(String transcationNumber, Statement statement);
	}

	public StatementAdapter(Activity activity) {
		super();
		// Taken from the activity's system service so the inflater follows the activity's context
		// and theme.
		this.inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		this.avisoText = activity.getString(R.string.statement_aviso);
		this.openText = activity.getString(R.string.statement_open);
		this.normalColor = activity.getResources().getColor(R.color.content_default_textcolor);
	}

	@Override
	public int getCount() {
		return statements != null ? this.statements.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.statements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StatementViewHolder holder = null;

		View view;
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.statement_listitem, parent, false);

			// The child views are looked up once and kept in the tag, so
			// recycled views skip the lookups.
			holder = new StatementViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.statement_text);
			holder.recipientView = (TextView) view.findViewById(R.id.statement_recipient);
			holder.amountView = (TextView) view.findViewById(R.id.statement_amount);
			holder.dateView = (TextView) view.findViewById(R.id.statement_date);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (StatementViewHolder) view.getTag();
		}
		Statement statement = this.statements.get(position);
		// The first row has no predecessor, so it always gets a date caption.
		Statement previous = null;
		if (position != 0) {
			previous = this.statements.get(position - 1);
		}

		// Should we show the date in the list view?
		boolean show=false;
		if (previous == null) {
			show = true;
		}else{
			Calendar pcal=previous.getBookingDate();
			Calendar scal=statement.getBookingDate();
			// Year, month and day are compared one by one, so two bookings on the same day at
			// different times share one caption. Example: rows booked 3 Mar 10:00, 3 Mar 15:00 and
			// 4 Mar give captions on rows 0 and 2 only.
			if ((pcal.get(Calendar.YEAR)!=scal.get(Calendar.YEAR))
					||(pcal.get(Calendar.MONTH)!=scal.get(Calendar.MONTH))
					||(pcal.get(Calendar.DAY_OF_MONTH)!=scal.get(Calendar.DAY_OF_MONTH))){

				show=true;
			}
		}
		if (show) {
			// A booking time of Long.MAX_VALUE marks an entry that gets the aviso caption text
			// instead of a formatted date.
			if (statement.getBookingDate().getTimeInMillis() == Long.MAX_VALUE) {
				holder.dateView.setText(this.avisoText);
			} else {
				holder.dateView.setText(this.formatter.formatDate(statement.getBookingDate().getTime()));
			}

			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			// Hiding is done explicitly because a recycled view may still show a caption from its
			// earlier row.
			holder.dateView.setVisibility(View.GONE);
		}



		holder.textView.setText(statement.getText());
		// Uses the recipient name and falls back to the originator name when there is none.
		holder.recipientView.setText(statement.getRecipientName() != null ? statement.getRecipientName() : statement.getOriginatorName());
		// An empty name hides the line, so rows without a counterparty take no extra space.
		holder.recipientView.setVisibility(StringUtils.isEmpty(holder.recipientView.getText()) ? View.GONE : View.VISIBLE);
		// The colour is reset on every bind, so recycled rows start from the default text colour.
		holder.amountView.setTextColor(this.normalColor);
		this.moneyFormatter.bindAmount(holder.amountView, statement.getAmount());
		return view;

	}

}
