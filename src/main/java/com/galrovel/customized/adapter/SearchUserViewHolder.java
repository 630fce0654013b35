/*
 * Holds one search-user row's label, radio button and container layout; SearchRowClickListener
 * clicks the radio button.
 */
package com.galrovel.customized.adapter;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

final class SearchUserViewHolder {
    /**
     * 文本框
     */
    TextView labelView;

    /**
     * 按钮
     */
    RadioButton radioButton;

    /**
     * 布局
     */
    LinearLayout container;
}
