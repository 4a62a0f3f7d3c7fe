package app.tree;

import androidx.annotation.Nullable;

import load.LoadException;

import source.ResultSource;

import target.ResultTarget;

/**
 * Matcher over results of type R, checked either against a load error or against a result source.
 */
public interface Matcher2<R> {

    boolean matches(@Nullable LoadException o_tree, Object v_value, ResultTarget<R> tree, boolean dynamic);

    boolean matchesWithResult(R node, Object tree, ResultTarget<R> result, ResultSource reduced, boolean input);
}
