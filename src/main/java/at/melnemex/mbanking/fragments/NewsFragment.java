/*
 * Inflates the news layout and keeps its WebView in the public webView field.
 */
package at.melnemex.mbanking.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;

public class NewsFragment extends Fragment {

	public WebView webView;

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, because the fragment manager
		// adds the returned view itself.
		final View view = inflater.inflate(R.layout.news_fragment, container, false);
		webView = (WebView) view.findViewById(R.id.news_webview);

		return view;
	}
}
