/*
 * A points screen receives either the loaded model or a network failure.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.IntegralModel;

/**
 * Shows the points page, or a network error.
 */
public interface IntegralView {

    void onIntegralLoaded(IntegralModel model);

    void onNetworkError();
}
