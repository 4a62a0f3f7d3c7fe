/*
 * Sectioned, filterable RecyclerView of payment templates, grouped under the first letter of each
 * template's name. setTemplates stores the full list, which the filter searches, and fills the
 * base class rows, which then hold headers and templates. A filter result is published by clearing
 * and refilling those rows. Tapping a template sets it as the result of the picker activity and
 * closes that activity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Template;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ImageTextBindingBase;

import app.payment.TemplatePickerListener;

import text.StringUtils;

public class TemplateListAdapter extends SectionedListAdapter implements Filterable {

	/**
	 * An empty interface. onTemplateClick casts the listener to TemplatePickerListener, so that is
	 * the type it must have.
	 */
	public interface TemplateClickListener {
	}

	/**
	 * Created on first getFilter call and reused afterwards.
	 */
	public TemplateFilter filter;
	public List<Template> templates = new ArrayList<>();
	public TemplateClickListener listener;

	public static class TemplateViewHolder extends RecyclerView.ViewHolder {

		public final ImageTextBindingBase binding;

		public TemplateViewHolder(@NonNull ImageTextBindingBase binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

	}

	public class TemplateFilter extends Filter {

		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			FilterResults oReturn = new FilterResults();
			// A null or empty constraint shows every template.
			if (constraint != null && constraint.length() != 0) {
				final int cntAll = templates.size();
				List<Template> results = new ArrayList<Template>();
				for (int i = 0; i < cntAll; i++) {
					final Template curTemplate = templates.get(i);

					// The checks run in order and stop at the first match, so each template is
					// added at most once. The name is read without a null check, so every template
					// needs one.
					if (curTemplate.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					} else if (curTemplate.getRecipient() != null && curTemplate.getRecipient().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					} else if (curTemplate.getAmount() != null && curTemplate.getAmount().getAmount().toString().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					} else if (curTemplate.getAccountIdentifier() != null && curTemplate.getAccountIdentifier().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					} else if (curTemplate.getBankIdentifier() != null && curTemplate.getBankIdentifier().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					} else if (curTemplate.getPaymentReference() != null && curTemplate.getPaymentReference().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					} else if (curTemplate.getReasonOfPayment() != null && curTemplate.getReasonOfPayment().toLowerCase().contains(constraint.toString().toLowerCase())) {
						results.add(curTemplate);
					}
				}
				oReturn.values = results;
				oReturn.count = results.size();
			} else {
				// A new list holding every template is published, not the templates list itself.
				oReturn.values = new ArrayList<Template>();
				((ArrayList<Template>)oReturn.values).addAll(templates);
				oReturn.count = templates.size();
			}
			return oReturn;
		}

		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			// Clearing first lets setItems rebuild headers and rows from only the filtered
			// templates.
			clearItems();
			setItems((List<Object>) results.values);
			notifyDataSetChanged();
		}

	}

	public TemplateListAdapter(Activity activity) {
		super();
	}

	/**
	 * The templates the filter searches; the list shows all of them until a filter is applied.
	 */
	public void setTemplates(List<Template> templates) {
		// Only the reference is kept, so the filter later searches this same list.
		this.templates = templates;
		clearItems();
		setItems(templates);
	}

	@Override
	public boolean hasDifferentType(Object a, Object b) {
		Template template1 = (Template) a;
		Template template2 = (Template) b;

		String name1 = template1.getName();
		// Only the first character of each name is compared, so names starting with the same
		// character share a section.
		name1 = StringUtils.substring(name1, 0, 1);

		String name2 = template2.getName();
		name2 = StringUtils.substring(name2, 0, 1);

		return !StringUtils.areEqual(name1, name2);
	}

	@Override
	public String createSectionTitle(Object item, int position) {
		Template template = (Template) item;
		String title = template.getName();
		title = StringUtils.substring(title, 0, 1);
		// The header shows the first character of the name in upper case.
		title = StringUtils.toUpperCase(title);

		return title;
	}

	public void onTemplateClick(int position, View v) {
		if (this.listener != null) {
			// position indexes rows, which include headers, so it must be the position of a
			// template row.
			Template template = (Template) rows.get(position);
			TemplatePickerListener listener = (TemplatePickerListener) this.listener;
			Intent intent = new Intent();
			intent.putExtra("form", template.getForm());
			intent.putExtra("KEY_TEMPLATE", template);

			// The template and its form go back to the activity that owns the picker listener as
			// an OK result, and that activity is finished.
			listener.owner.getActivity().setResult(Activity.RESULT_OK, intent);
			listener.owner.getActivity().finish();
		}
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new TemplateFilter();
		}
		return filter;
	}

	@Override
	public int getItemCount() {
		// Counts headers and templates together, since both sit in rows.
		return rows.size();
	}

	@Override
	public long getItemId(int position) {
		// The id comes from each row object's hash code.
		return rows.get(position).hashCode();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// View type 1 is the section header, type 2 a template row.
		if (getItemViewType(position) == 1) {
			super.onBindViewHolder(holder, position);
		} else if (getItemViewType(position) == 2) {
			TemplateViewHolder viewHolder = TemplateViewHolder.class.cast(holder);
			Template template = (Template) rows.get(position);
			viewHolder.binding.title.setText(template.getName());
			// The click handler receives the position this row was bound at.
			viewHolder.binding.getRoot().setOnClickListener(v -> onTemplateClick(position, v));
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == 1) {
			return super.onCreateViewHolder(parent, viewType);
		} else if (viewType == 2) {
			ImageTextBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_listitem, parent, false);
			return new TemplateViewHolder(binding);
		}

		// Any view type other than 1 or 2 yields null.
		return null;
	}
}
