/*
 * Receives a list of name strings, or showEmpty when there are none.
 */
package com.zalletix.projects.ui.view;

import java.util.List;

public interface NameListView {

    void showNames(List<String> names);

    void showEmpty();

}
