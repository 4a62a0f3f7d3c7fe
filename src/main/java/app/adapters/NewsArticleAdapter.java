/*
 * Lists advertising articles as image tiles in a RecyclerView. Each bind shows the tile's progress
 * bar and starts a Glide load of the article image, and an ImageLoadListener hides the bar when
 * the image is ready. Tapping the image forwards the article to clickListener.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AdArticle;

import app.databinding2.BaseProgressBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


import java.util.ArrayList;
import java.util.List;

public class NewsArticleAdapter extends RecyclerView.Adapter {
    public List<AdArticle> articles = new ArrayList<>();
    public OnArticleSelectedListener clickListener = null;

    /**
     * This class is inner rather than static, so onArticleClick reads the adapter's current
     * clickListener at tap time; when that listener is null the tap is ignored.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        public final BaseProgressBinding binding;

        public ArticleViewHolder(BaseProgressBinding b) {
            super(b.getRoot());

            this.binding = b;
        }

        public void onArticleClick(
                AdArticle article,
                View view
        ) {
            OnArticleSelectedListener listener = NewsArticleAdapter.this.clickListener;
            if (listener != null) {
                listener.onArticleSelected(article);
            }
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {
        final ArticleViewHolder aHolder = (ArticleViewHolder) holder;

        final AdArticle article = articles.get(position);

        // The click listener captures this position's article; rebinding a recycled holder
        // replaces it.
        aHolder.binding.image.setOnClickListener(v -> aHolder.onArticleClick(article, v));
        // Shown again on every bind because an earlier load may have hidden it on a recycled
        // holder.
        aHolder.binding.progressBar.setVisibility(ProgressBar.VISIBLE);

        // load the article image; the listener hides the progress bar once the image is ready
        RequestManager requestManager = Glide.with(aHolder.binding.getRoot().getContext());
        String imageUrl = article.getImageUrl();
        RequestBuilder<Drawable> request = requestManager.load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fitCenter();
        ImageLoadListener loadListener = new ImageLoadListener(aHolder);
        // The listener replaces any set before, so listeners from earlier binds are not carried
        // over.
        request.listener(loadListener);
        // Glide ties the request to the ImageView, so into() clears any earlier request still
        // pending on a recycled view.
        request.into(aHolder.binding.image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // Every row uses the same layout, so viewType is not consulted.
        BaseProgressBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.newsarticle,
                parent,
                false
        );

        return new ArticleViewHolder(binding);
    }

    public interface OnArticleSelectedListener {
        void onArticleSelected(AdArticle article);
    }
}
