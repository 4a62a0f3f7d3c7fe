/*
 * Declares two boolean callbacks around a Glide load: one takes an optional GlideException after a
 * failure, the other the loaded resource with its DataSource.
 */
package app.tree;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public interface Matcher2<R> {

    boolean matches(@Nullable GlideException o_tree, Object v_value, Target<R> tree, boolean dynamic);

    boolean matchesWithResult(R node, Object tree, Target<R> result, DataSource reduced, boolean input);
}
