/*
 * Glide request listener tied to one article holder; it hides that holder's progress bar once the
 * image is ready.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.RequestListener;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final NewsArticleAdapter.ArticleViewHolder holder;

    public ImageLoadListener(NewsArticleAdapter.ArticleViewHolder h) {
        this.holder = h;
    }

    @Override
    public boolean onLoadFailed(
            @Nullable GlideException e,
            Object dataModel,
            Target<Drawable> target,
            boolean isFirstResource
    ) {
        // Returning false lets Glide handle the failure itself, and the progress bar is left as it
        // is.
        return false;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object dataModel,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource
    ) {
        this.holder.binding.progressBar.setVisibility(ProgressBar.GONE);
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
