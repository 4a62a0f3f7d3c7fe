/*
 * Supplies onboarding pages to a RecyclerView from the public items list, one page per
 * OnboardingItem. Each page is inflated from item_onboarding through data binding and filled with
 * the item's texts and icon. Binding attaches new click listeners to both buttons, each carrying
 * this adapter, the item and its position. The listeners read callback when a button is tapped, so
 * it must be set before then.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.OnboardingItem;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ActionButtonsBinding;

public class OnboardingAdapter extends RecyclerView.Adapter {
    /**
     * The index of an item in this list is the page position passed to the button listeners.
     */
    public List<OnboardingItem> items = new ArrayList<>();
    public OnboardingCallback callback;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are created.
        OnboardingViewHolder vh = (OnboardingViewHolder) holder;
        OnboardingItem item = items.get(position);
        vh.binding.footerText.setText(item.getTitle());
        vh.binding.titleText.setText(item.getHeadline());
        vh.binding.subtitleText.setText(item.getInfoText());
        // The item's icon is used as a drawable resource id.
        vh.binding.iconView.setImageResource(item.getIcon());
        vh.binding.secondaryButton.setText(item.getSecondaryButton());
        vh.binding.primaryButton.setText(item.getMainButton());

        // Listeners are replaced on every bind, so a recycled holder never keeps the item or
        // position of an earlier page.
        vh.binding.primaryButton.setOnClickListener(new MainButtonClickListener(this, item, position));
        vh.binding.secondaryButton.setOnClickListener(new SecondaryButtonClickListener(this, item, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        ActionButtonsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_onboarding,
                parent,
                false
        );
        return new OnboardingViewHolder(binding);
    }

    public class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public ActionButtonsBinding binding;

        public OnboardingViewHolder(ActionButtonsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Declares no methods; the button listeners cast the callback to OnBoardingFragment.Callback
     * to reach the fragment.
     */
    public interface OnboardingCallback {
    }
}
