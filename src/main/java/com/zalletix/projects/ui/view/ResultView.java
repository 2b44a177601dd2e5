/*
 * Receives a HomeData result, or showEmpty when there is none.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.HomeData;

public interface ResultView {

    void showResult(HomeData model);

    void showEmpty();

}
