package app.adapters;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

import app.tree.Matcher2;

/**
 * Returning false from both callbacks lets the loader go on with its default handling. The
 * progress bar is hidden only on success, so it stays visible after a failed load.
 */
public class ImageLoadListener implements Matcher2 {
    public final NewsArticleAdapter.ArticleViewHolder holder;

    public ImageLoadListener(NewsArticleAdapter.ArticleViewHolder h) {
        this.holder = h;
    }

    @Override
    public boolean matches(
            @Nullable GlideException e,
            Object dataModel,
            Target target,
            boolean isFirstResource
    ) {
        return false;
    }

    @Override
    public boolean matchesWithResult(
            Object resource,
            Object dataModel,
            Target target,
            DataSource dataSource,
            boolean isFirstResource
    ) {
        this.holder.binding.progressBar.setVisibility(ProgressBar.GONE);
        return false;
    }
}
