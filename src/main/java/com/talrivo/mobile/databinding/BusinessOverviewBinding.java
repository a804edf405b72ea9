/*
 * Binds the views of the business_overview layout, which is added straight into a caller-supplied
 * parent, to typed fields so callers can reach them without repeated id lookups. inflate adds the
 * layout's views to the parent and then hands that same parent to bind, so the parent becomes the
 * root this binding reports. bind resolves every child by id, requiring all but two of them, and
 * builds the holder only after every required lookup succeeds. The first absent required view
 * aborts the bind with an exception naming its resource.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PieChart.PieChart;

public final class BusinessOverviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chartImage;

  /**
   * May be null, because bind looks it up without a null check so a layout without this view still
   * binds; check it before use.
   */
  @Nullable
  public final Group group;

  @NonNull
  public final TextView lostContent;

  @NonNull
  public final TextView lostCount;

  @NonNull
  public final ImageView lostImage;

  @NonNull
  public final TextView openContent;

  @NonNull
  public final TextView openCount;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final FrameLayout pieChartContainer;

  /**
   * May be null for the same reason as group: bind looks it up without checking or recording its
   * id.
   */
  @Nullable
  public final TextView title;

  @NonNull
  public final TextView wonContent;

  @NonNull
  public final TextView wonCount;

  @NonNull
  public final ImageView wonImage;

  /**
   * Reached only from bind, which passes non-null values for every parameter except group and
   * title.
   */
  private BusinessOverviewBinding(@NonNull View rootView, @NonNull ImageView chartImage,
      @Nullable Group group, @NonNull TextView lostContent, @NonNull TextView lostCount,
      @NonNull ImageView lostImage, @NonNull TextView openContent, @NonNull TextView openCount,
      @NonNull ImageView openImage, @NonNull PieChart pieChart,
      @NonNull FrameLayout pieChartContainer, @Nullable TextView title,
      @NonNull TextView wonContent, @NonNull TextView wonCount, @NonNull ImageView wonImage) {
    this.rootView = rootView;
    this.chartImage = chartImage;
    this.group = group;
    this.lostContent = lostContent;
    this.lostCount = lostCount;
    this.lostImage = lostImage;
    this.openContent = openContent;
    this.openCount = openCount;
    this.openImage = openImage;
    this.pieChart = pieChart;
    this.pieChartContainer = pieChartContainer;
    this.title = title;
    this.wonContent = wonContent;
    this.wonCount = wonCount;
    this.wonImage = wonImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the layout's views to parent and binds against parent itself, so parent must be
   * non-null and there is no detached root to return.
   */
  @NonNull
  public static BusinessOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails here with a clear message rather than later during
    // the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument call attaches the inflated views to parent, so its
    // return value is not needed.
    inflater.inflate(R.layout.business_overview, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView by id in the order written below; rootView is stored without
   * a cast, so any View type is accepted as the root.
   */
  @NonNull
  public static BusinessOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup writes its id to id first, so breaking out of this block leaves id
    // naming the view that was missing. For example, if lostContent is absent, id equals
    // R.id.lostContent and the views after it are never looked up.
    missingId: {
      id = R.id.chartImage;
      ImageView chartImage = ViewBindings.findChildViewById(rootView, id);
      if (chartImage == null) {
        break missingId;
      }

      // Optional lookup: id is not assigned and there is no null check, so a missing group neither
      // aborts nor changes the id used in the error message.
      Group group = ViewBindings.findChildViewById(rootView, R.id.group);

      id = R.id.lostContent;
      TextView lostContent = ViewBindings.findChildViewById(rootView, id);
      if (lostContent == null) {
        break missingId;
      }

      id = R.id.lostCount;
      TextView lostCount = ViewBindings.findChildViewById(rootView, id);
      if (lostCount == null) {
        break missingId;
      }

      id = R.id.lostImage;
      ImageView lostImage = ViewBindings.findChildViewById(rootView, id);
      if (lostImage == null) {
        break missingId;
      }

      id = R.id.openContent;
      TextView openContent = ViewBindings.findChildViewById(rootView, id);
      if (openContent == null) {
        break missingId;
      }

      id = R.id.openCount;
      TextView openCount = ViewBindings.findChildViewById(rootView, id);
      if (openCount == null) {
        break missingId;
      }

      id = R.id.openImage;
      ImageView openImage = ViewBindings.findChildViewById(rootView, id);
      if (openImage == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieChartContainer;
      FrameLayout pieChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (pieChartContainer == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      id = R.id.wonContent;
      TextView wonContent = ViewBindings.findChildViewById(rootView, id);
      if (wonContent == null) {
        break missingId;
      }

      id = R.id.wonCount;
      TextView wonCount = ViewBindings.findChildViewById(rootView, id);
      if (wonCount == null) {
        break missingId;
      }

      id = R.id.wonImage;
      ImageView wonImage = ViewBindings.findChildViewById(rootView, id);
      if (wonImage == null) {
        break missingId;
      }

      // Reached only when every required lookup returned a non-null view.
      return new BusinessOverviewBinding(rootView, chartImage, group, lostContent, lostCount,
          lostImage, openContent, openCount, openImage, pieChart, pieChartContainer, title,
          wonContent, wonCount, wonImage);
    }
    // Turns the numeric id into its full resource name for the message; the failure surfaces as a
    // NullPointerException, so callers catching other exception types will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
