/*
 * Loads the hot search words through HotWordLoaderImpl and shows them as a list of names, or the
 * empty state on failure.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.ui.loader.HotWordLoader;
import com.zalletix.projects.ui.loader.impl.HotWordLoaderImpl;
import com.zalletix.projects.ui.view.NameListView;

import java.util.List;

public class KeywordPresenter {

    private HotWordLoader loader;

    private NameListView view;

    public KeywordPresenter(NameListView view) {
        this.view = view;

        loader = new HotWordLoaderImpl();
    }

    public void load() {
        loader.loadHotWords(new HotWordLoader.HotWordCallback() {
            @Override
            public void onSuccess(List<String> keywords) {
                // The keyword strings go to showNames unchanged.
                view.showNames(keywords);
            }

            @Override
            public void onError() {
                view.showEmpty();
            }
        });
    }

}
