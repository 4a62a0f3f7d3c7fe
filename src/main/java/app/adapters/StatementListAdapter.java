/*
 * Feeds a sectioned RecyclerView of statements with one section per booking day. The
 * SectionedListAdapter base builds the rows list of headers and statements. It asks
 * hasDifferentType whether two neighbouring items start a new section, and createSectionTitle for
 * the header text. View type 1 is a header, drawn by the base class. Other rows are statements,
 * bound here with text, counterparty, a coloured amount and a click callback.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Statement;

import app.databinding2.StatementBindingBase;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import app.lzma.JsonUtil;

import text.StringUtils;

import app.ui.holder.PushSettingViewHolder;

public class StatementListAdapter extends SectionedListAdapter {

	public final Context context;
	public final AmountFormatter moneyFormatter;

	/**
	 * Optional. Clicks are ignored while it is null.
	 */
	public StatementClickListener clickListener;

	public interface StatementClickListener {
		public void onStatementClicked(Statement statement);
	}

	public StatementListAdapter(Context context) {
		super();
		this.context = context;
		this.moneyFormatter = AmountFormatter.getInstance();
	}

	@Override
	public boolean hasDifferentType(Object a, Object b) {
		Statement statement1 = (Statement) a;
		Statement statement2 = (Statement) b;

		long m1 = statement1.getBookingDate().getTimeInMillis();
		long m2 = statement2.getBookingDate().getTimeInMillis();

		// A new section starts when JsonUtil.isSameDay returns false for the two booking times.
		return !JsonUtil.isSameDay(m1, m2);
	}

	@Override
	public String createSectionTitle(Object item, int position) {
		Statement statement = (Statement) item;

		String avisoText = this.context.getString(R.string.statement_aviso);
		String openText = this.context.getString(R.string.statement_open);

		// A booking time of Long.MAX_VALUE gets the aviso text as its section title instead of a
		// formatted date.
		String date = statement.getBookingDate().getTimeInMillis() != Long.MAX_VALUE ? DateFormatter.getInstance().formatDate(statement.getBookingDate().getTime()) : avisoText;

		return date;
	}

	@Override
	public int getItemCount() {
		// Counts headers and statements together, since both sit in rows.
		return rows.size();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The base class binds first for every position. Only statement rows, view type 2, get the
		// extra binding below.
		super.onBindViewHolder(holder, position);
		if (super.getItemViewType(position) == 2) {
			PushSettingViewHolder viewHolder = PushSettingViewHolder.class.cast(holder);
			Statement statement = (Statement) this.rows.get(position);

			viewHolder.binding.statementText.setText(statement.getText());
			viewHolder.binding.recipientText.setText(statement.getRecipientName() != null ? statement.getRecipientName() : statement.getOriginatorName());
			viewHolder.binding.amountText.setText(this.moneyFormatter.format(statement.getAmount()));
			// colorFor returns a colour resource id for the amount, which is resolved here against
			// the context's resources.
			viewHolder.binding.amountText.setTextColor(this.context.getResources().getColor(this.moneyFormatter.colorFor(statement.getAmount())));
			// An empty counterparty name hides the line.
			viewHolder.binding.recipientText.setVisibility(StringUtils.isEmpty(viewHolder.binding.recipientText.getText()) ? View.GONE : View.VISIBLE);

			viewHolder.binding.getRoot().setOnClickListener(v -> {
				if (this.clickListener != null) {
					// The statement is read from rows at click time, using the position captured
					// when the row was bound.
					this.clickListener.onStatementClicked((Statement) this.rows.get(position));
				}
			});
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// View type 1 is the section header, created by the base class.
		if (viewType == 1) {
			return super.onCreateViewHolder(parent, viewType);
		} else {
			// Every non-header view type inflates the same statement layout.
			StatementBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_account, parent, false);
			return new PushSettingViewHolder(binding);
		}
	}
}
