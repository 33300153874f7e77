/*
 * Maps the views of the fragment_order_details layout onto typed public fields, so callers can
 * reach each view without doing their own id lookups. Callers get an instance from one of the
 * inflate methods, which inflate the layout and hand its root to bind, or they call bind directly
 * on a root they already hold. bind looks up the view for every field by id below that root, in a
 * fixed order. It then either builds the object through the private constructor or throws, naming
 * the first id it could not find. The object holds nothing beyond final references to those views,
 * and getRoot exposes the RelativeLayout root.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Narrows the single ViewBinding method, getRoot, to return RelativeLayout. Every field is final
 * and set once by the constructor, so a binding keeps referring to the view objects present when
 * bind ran, even if the hierarchy is changed afterwards.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its type is RelativeLayout because bind casts the
   * supplied root to that class, so the layout's root element must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final TextView barcodeLabel;

  /**
   * Both action buttons are exposed as Button, so callers can attach click listeners to them
   * directly. Nothing in this class attaches any listener, and wiring behaviour is left entirely
   * to the caller.
   */
  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final Button buttonMarkOnTheWay;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final TextView cancelTime;

  @NonNull
  public final TextView cashier;

  @NonNull
  public final TextView clientAdress;

  @NonNull
  public final TextView clientAdressInvoice;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientContainerLabel;

  @NonNull
  public final TextView clientDeliveryAddress;

  @NonNull
  public final TextView clientDeliveryNote;

  @NonNull
  public final TextView clientDeliveryNoteLabel;

  @NonNull
  public final TextView clientDeliveryPhone;

  @NonNull
  public final TextView clientEmail;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientNameDelivery;

  @NonNull
  public final TextView clientNameInvoice;

  @NonNull
  public final TextView clientNip;

  @NonNull
  public final TextView clientNipInvoice;

  @NonNull
  public final TextView clientPhone;

  @NonNull
  public final TextView clientsInfoNote;

  @NonNull
  public final TextView currentOrderNote;

  @NonNull
  public final LinearLayout deliveredLayout;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final TextView deliveryContainerLabel;

  @NonNull
  public final TextView deliveryTime;

  /**
   * Declared as plain View, so any view class placed under the divider id satisfies the lookup.
   * Callers get only View methods unless they cast the field themselves.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView driverComment;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout invoiceContainer;

  @NonNull
  public final TextView invoiceContainerLabel;

  /**
   * Some containers here are RelativeLayout and others LinearLayout. Code that changes the
   * LayoutParams of their children must use the LayoutParams class of the matching container type,
   * or the parent rejects them during layout.
   */
  @NonNull
  public final RelativeLayout layoutBarcode;

  @NonNull
  public final RelativeLayout layoutSum;

  @NonNull
  public final LinearLayout linearCashier;

  @NonNull
  public final LinearLayout linearOrderNo;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView orderCreatedTime;

  /**
   * Exposes the table itself. Rows added to or removed from it at runtime are not reflected in any
   * field, because fields are fixed when bind runs.
   */
  @NonNull
  public final TableLayout orderDetailsTableLayout;

  @NonNull
  public final LinearLayout orderDialogOpenTimeLayout;

  @NonNull
  public final TextView orderDialogOpenTimeTitle;

  @NonNull
  public final View orderDialogTimeDivider;

  @NonNull
  public final LinearLayout orderDialogTimeLayout;

  @NonNull
  public final TextView orderDialogTimeTitle;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final ImageView orderNoImage;

  @NonNull
  public final TextView orderPredictedTime;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView payment;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final TextView refundTime;

  @NonNull
  public final LinearLayout refundedLayout;

  @NonNull
  public final RelativeLayout separator1Layout;

  @NonNull
  public final RelativeLayout separator2Layout;

  @NonNull
  public final View separatorLocation;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView sumValue;

  /**
   * Typed as TableRow, so bind succeeds only when the view under tableRow1_clients_delivery is a
   * TableRow or a subclass.
   */
  @NonNull
  public final TableRow tableRow1ClientsDelivery;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Typed with CircleImageView from the circleimageview library. The layout must use that class,
   * or a subclass, under user_cashier_image; a plain ImageView there makes bind fail.
   */
  @NonNull
  public final CircleImageView userCashierImage;

  /**
   * view and view4 through view8 are plain View fields matched by ids of the same names. Like
   * divider, they accept any view class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Plain View like divider, so code that needs a specific subclass must cast it and take
   * responsibility for that cast.
   */
  @NonNull
  public final View viewPaymentType;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Parameters are
   * positional, and their order must match the argument list of the constructor call in bind
   * exactly.
   */
  private FragmentOrderDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView barcode,
      @NonNull TextView barcodeLabel, @NonNull Button buttonFinish,
      @NonNull Button buttonMarkOnTheWay, @NonNull LinearLayout cancelLayout,
      @NonNull TextView cancelTime, @NonNull TextView cashier, @NonNull TextView clientAdress,
      @NonNull TextView clientAdressInvoice, @NonNull LinearLayout clientContainer,
      @NonNull TextView clientContainerLabel, @NonNull TextView clientDeliveryAddress,
      @NonNull TextView clientDeliveryNote, @NonNull TextView clientDeliveryNoteLabel,
      @NonNull TextView clientDeliveryPhone, @NonNull TextView clientEmail,
      @NonNull TextView clientName, @NonNull TextView clientNameDelivery,
      @NonNull TextView clientNameInvoice, @NonNull TextView clientNip,
      @NonNull TextView clientNipInvoice, @NonNull TextView clientPhone,
      @NonNull TextView clientsInfoNote, @NonNull TextView currentOrderNote,
      @NonNull LinearLayout deliveredLayout, @NonNull LinearLayout deliveryContainer,
      @NonNull TextView deliveryContainerLabel, @NonNull TextView deliveryTime,
      @NonNull View divider, @NonNull TextView driverComment, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout invoiceContainer, @NonNull TextView invoiceContainerLabel,
      @NonNull RelativeLayout layoutBarcode, @NonNull RelativeLayout layoutSum,
      @NonNull LinearLayout linearCashier, @NonNull LinearLayout linearOrderNo,
      @NonNull LinearLayout linearStatus, @NonNull TextView location,
      @NonNull TextView locationLabel, @NonNull RelativeLayout locationLayout,
      @NonNull TextView orderCreatedTime, @NonNull TableLayout orderDetailsTableLayout,
      @NonNull LinearLayout orderDialogOpenTimeLayout,
      @NonNull TextView orderDialogOpenTimeTitle, @NonNull View orderDialogTimeDivider,
      @NonNull LinearLayout orderDialogTimeLayout, @NonNull TextView orderDialogTimeTitle,
      @NonNull TextView orderNo, @NonNull ImageView orderNoImage,
      @NonNull TextView orderPredictedTime, @NonNull TextView orderTime, @NonNull TextView payment,
      @NonNull TextView paymentLabel, @NonNull RelativeLayout paymentLayout,
      @NonNull TextView refundTime, @NonNull LinearLayout refundedLayout,
      @NonNull RelativeLayout separator1Layout, @NonNull RelativeLayout separator2Layout,
      @NonNull View separatorLocation, @NonNull TextView status, @NonNull ImageView statusImage,
      @NonNull TextView sumValue, @NonNull TableRow tableRow1ClientsDelivery,
      @NonNull LinearLayout timeLayout, @NonNull CircleImageView userCashierImage,
      @NonNull View view, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull View view7, @NonNull View view8, @NonNull View viewPaymentType) {
    // Assignments map one to one onto parameters. Adding a view means adding a field, a parameter,
    // this assignment, a lookup in bind and an argument in the same position of bind's constructor
    // call. A final field left unassigned does not compile.
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeLabel = barcodeLabel;
    this.buttonFinish = buttonFinish;
    this.buttonMarkOnTheWay = buttonMarkOnTheWay;
    this.cancelLayout = cancelLayout;
    this.cancelTime = cancelTime;
    this.cashier = cashier;
    this.clientAdress = clientAdress;
    this.clientAdressInvoice = clientAdressInvoice;
    this.clientContainer = clientContainer;
    this.clientContainerLabel = clientContainerLabel;
    this.clientDeliveryAddress = clientDeliveryAddress;
    this.clientDeliveryNote = clientDeliveryNote;
    this.clientDeliveryNoteLabel = clientDeliveryNoteLabel;
    this.clientDeliveryPhone = clientDeliveryPhone;
    this.clientEmail = clientEmail;
    this.clientName = clientName;
    this.clientNameDelivery = clientNameDelivery;
    this.clientNameInvoice = clientNameInvoice;
    this.clientNip = clientNip;
    this.clientNipInvoice = clientNipInvoice;
    this.clientPhone = clientPhone;
    this.clientsInfoNote = clientsInfoNote;
    this.currentOrderNote = currentOrderNote;
    this.deliveredLayout = deliveredLayout;
    this.deliveryContainer = deliveryContainer;
    this.deliveryContainerLabel = deliveryContainerLabel;
    this.deliveryTime = deliveryTime;
    this.divider = divider;
    this.driverComment = driverComment;
    this.infoLayout = infoLayout;
    this.invoiceContainer = invoiceContainer;
    this.invoiceContainerLabel = invoiceContainerLabel;
    this.layoutBarcode = layoutBarcode;
    this.layoutSum = layoutSum;
    this.linearCashier = linearCashier;
    this.linearOrderNo = linearOrderNo;
    this.linearStatus = linearStatus;
    this.location = location;
    this.locationLabel = locationLabel;
    this.locationLayout = locationLayout;
    this.orderCreatedTime = orderCreatedTime;
    this.orderDetailsTableLayout = orderDetailsTableLayout;
    this.orderDialogOpenTimeLayout = orderDialogOpenTimeLayout;
    this.orderDialogOpenTimeTitle = orderDialogOpenTimeTitle;
    this.orderDialogTimeDivider = orderDialogTimeDivider;
    this.orderDialogTimeLayout = orderDialogTimeLayout;
    this.orderDialogTimeTitle = orderDialogTimeTitle;
    this.orderNo = orderNo;
    this.orderNoImage = orderNoImage;
    this.orderPredictedTime = orderPredictedTime;
    this.orderTime = orderTime;
    this.payment = payment;
    this.paymentLabel = paymentLabel;
    this.paymentLayout = paymentLayout;
    this.refundTime = refundTime;
    this.refundedLayout = refundedLayout;
    this.separator1Layout = separator1Layout;
    this.separator2Layout = separator2Layout;
    this.separatorLocation = separatorLocation;
    this.status = status;
    this.statusImage = statusImage;
    this.sumValue = sumValue;
    this.tableRow1ClientsDelivery = tableRow1ClientsDelivery;
    this.timeLayout = timeLayout;
    this.userCashierImage = userCashierImage;
    this.view = view;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.viewPaymentType = viewPaymentType;
  }

  /**
   * Returns the same root instance bind received, not a copy. Adding this root to a parent or
   * changing its children acts on the very views the fields point to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false. With a null parent,
   * LayoutInflater does not turn the root element's layout_ attributes into LayoutParams. The
   * caller must then supply layout params, or attach the root to a container that generates them.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * addView on it. When parent is given but attachToParent is false, the root gets LayoutParams
   * built from parent's attributes but stays detached, which suits callers that attach it
   * themselves later.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller wants attachment. LayoutInflater.inflate
    // with true returns parent instead of the inflated root, and bind needs the layout's own
    // RelativeLayout root. Attachment is therefore done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, using the LayoutParams generated from parent
      // during inflation.
      parent.addView(root);
    }
    // bind runs after the root has been added. If a required view is missing, the exception is
    // thrown with the root already attached to parent, since nothing here removes it.
    return bind(root);
  }

  /**
   * Inflates nothing and keeps no state, so it works on any root that holds this layout, such as a
   * view inflated elsewhere. Calling it twice on the same root gives two bindings that reference
   * the same view objects. The root must be a RelativeLayout, as the cast near the end shows.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for every failed lookup. Each break jumps past the
    // constructor call to the error code below, and id still holds the id that failed. Only the
    // first missing id in this order is reported. For example, if cashier and status were both
    // absent, the cashier lookup breaks out, the status lookup never runs, and the message names
    // cashier.
    missingId: {
      id = R.id.barcode;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when none carries the id. The result is cast to the declared local type on
      // assignment.
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_label;
      TextView barcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLabel == null) {
        break missingId;
      }

      id = R.id.button_finish;
      // A view that exists under this id but is not a Button fails here with a ClassCastException
      // at the assignment, not with the missing-view message. The null check only covers absent
      // ids. The same holds for every lookup whose local type is narrower than View.
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_mark_on_the_way;
      Button buttonMarkOnTheWay = ViewBindings.findChildViewById(rootView, id);
      if (buttonMarkOnTheWay == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_time;
      TextView cancelTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelTime == null) {
        break missingId;
      }

      id = R.id.cashier;
      TextView cashier = ViewBindings.findChildViewById(rootView, id);
      if (cashier == null) {
        break missingId;
      }

      id = R.id.client_adress;
      TextView clientAdress = ViewBindings.findChildViewById(rootView, id);
      if (clientAdress == null) {
        break missingId;
      }

      id = R.id.client_adress_invoice;
      TextView clientAdressInvoice = ViewBindings.findChildViewById(rootView, id);
      if (clientAdressInvoice == null) {
        break missingId;
      }

      id = R.id.client_container;
      LinearLayout clientContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
        break missingId;
      }

      id = R.id.client_container_label;
      TextView clientContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientContainerLabel == null) {
        break missingId;
      }

      id = R.id.client_delivery_address;
      TextView clientDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.client_delivery_note;
      TextView clientDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (clientDeliveryNote == null) {
        break missingId;
      }

      id = R.id.client_delivery_note_label;
      TextView clientDeliveryNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientDeliveryNoteLabel == null) {
        break missingId;
      }

      id = R.id.client_delivery_phone;
      TextView clientDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (clientDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.client_email;
      TextView clientEmail = ViewBindings.findChildViewById(rootView, id);
      if (clientEmail == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.client_name_delivery;
      TextView clientNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (clientNameDelivery == null) {
        break missingId;
      }

      id = R.id.client_name_invoice;
      TextView clientNameInvoice = ViewBindings.findChildViewById(rootView, id);
      if (clientNameInvoice == null) {
        break missingId;
      }

      id = R.id.client_nip;
      TextView clientNip = ViewBindings.findChildViewById(rootView, id);
      if (clientNip == null) {
        break missingId;
      }

      id = R.id.client_nip_invoice;
      TextView clientNipInvoice = ViewBindings.findChildViewById(rootView, id);
      if (clientNipInvoice == null) {
        break missingId;
      }

      id = R.id.client_phone;
      TextView clientPhone = ViewBindings.findChildViewById(rootView, id);
      if (clientPhone == null) {
        break missingId;
      }

      id = R.id.clients_info_note;
      TextView clientsInfoNote = ViewBindings.findChildViewById(rootView, id);
      if (clientsInfoNote == null) {
        break missingId;
      }

      id = R.id.current_order_note;
      TextView currentOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderNote == null) {
        break missingId;
      }

      id = R.id.delivered_layout;
      LinearLayout deliveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveredLayout == null) {
        break missingId;
      }

      id = R.id.delivery_container;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.delivery_container_label;
      TextView deliveryContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainerLabel == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.divider;
      // A View-typed lookup like this one can fail only when the id is absent, never because of
      // the view's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.driver_comment;
      TextView driverComment = ViewBindings.findChildViewById(rootView, id);
      if (driverComment == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.invoice_container;
      LinearLayout invoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainer == null) {
        break missingId;
      }

      id = R.id.invoice_container_label;
      TextView invoiceContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainerLabel == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      RelativeLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layout_sum;
      RelativeLayout layoutSum = ViewBindings.findChildViewById(rootView, id);
      if (layoutSum == null) {
        break missingId;
      }

      id = R.id.linear_cashier;
      LinearLayout linearCashier = ViewBindings.findChildViewById(rootView, id);
      if (linearCashier == null) {
        break missingId;
      }

      id = R.id.linear_order_no;
      LinearLayout linearOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (linearOrderNo == null) {
        break missingId;
      }

      id = R.id.linear_status;
      LinearLayout linearStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.order_created_time;
      TextView orderCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (orderCreatedTime == null) {
        break missingId;
      }

      id = R.id.order_details_table_layout;
      TableLayout orderDetailsTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTableLayout == null) {
        break missingId;
      }

      id = R.id.order_dialog_open_time_layout;
      LinearLayout orderDialogOpenTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogOpenTimeLayout == null) {
        break missingId;
      }

      id = R.id.order_dialog_open_time_title;
      TextView orderDialogOpenTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogOpenTimeTitle == null) {
        break missingId;
      }

      id = R.id.order_dialog_time_divider;
      View orderDialogTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogTimeDivider == null) {
        break missingId;
      }

      id = R.id.order_dialog_time_layout;
      LinearLayout orderDialogTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogTimeLayout == null) {
        break missingId;
      }

      id = R.id.order_dialog_time_title;
      TextView orderDialogTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogTimeTitle == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_no_image;
      ImageView orderNoImage = ViewBindings.findChildViewById(rootView, id);
      if (orderNoImage == null) {
        break missingId;
      }

      id = R.id.order_predicted_time;
      TextView orderPredictedTime = ViewBindings.findChildViewById(rootView, id);
      if (orderPredictedTime == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.refund_time;
      TextView refundTime = ViewBindings.findChildViewById(rootView, id);
      if (refundTime == null) {
        break missingId;
      }

      id = R.id.refunded_layout;
      LinearLayout refundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundedLayout == null) {
        break missingId;
      }

      id = R.id.separator1_layout;
      RelativeLayout separator1Layout = ViewBindings.findChildViewById(rootView, id);
      if (separator1Layout == null) {
        break missingId;
      }

      id = R.id.separator2_layout;
      RelativeLayout separator2Layout = ViewBindings.findChildViewById(rootView, id);
      if (separator2Layout == null) {
        break missingId;
      }

      id = R.id.separator_location;
      View separatorLocation = ViewBindings.findChildViewById(rootView, id);
      if (separatorLocation == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.sum_value;
      TextView sumValue = ViewBindings.findChildViewById(rootView, id);
      if (sumValue == null) {
        break missingId;
      }

      id = R.id.tableRow1_clients_delivery;
      TableRow tableRow1ClientsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1ClientsDelivery == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.user_cashier_image;
      // Requires the CircleImageView class under this id. An ordinary ImageView in the layout
      // passes the search but fails on the cast.
      CircleImageView userCashierImage = ViewBindings.findChildViewById(rootView, id);
      if (userCashierImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Last of the 73 lookups. Reaching the constructor call below means every one of them
      // returned a non-null view.
      id = R.id.view_payment_type;
      View viewPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentType == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups succeed. A root of another
      // class that contains every id therefore passes all the checks and then fails with a
      // ClassCastException. Many neighbouring arguments share the TextView type, so swapping two
      // of them still compiles but binds those fields to each other's views.
      return new FragmentOrderDetailsBinding((RelativeLayout) rootView, barcode, barcodeLabel,
          buttonFinish, buttonMarkOnTheWay, cancelLayout, cancelTime, cashier, clientAdress,
          clientAdressInvoice, clientContainer, clientContainerLabel, clientDeliveryAddress,
          clientDeliveryNote, clientDeliveryNoteLabel, clientDeliveryPhone, clientEmail, clientName,
          clientNameDelivery, clientNameInvoice, clientNip, clientNipInvoice, clientPhone,
          clientsInfoNote, currentOrderNote, deliveredLayout, deliveryContainer,
          deliveryContainerLabel, deliveryTime, divider, driverComment, infoLayout,
          invoiceContainer, invoiceContainerLabel, layoutBarcode, layoutSum, linearCashier,
          linearOrderNo, linearStatus, location, locationLabel, locationLayout, orderCreatedTime,
          orderDetailsTableLayout, orderDialogOpenTimeLayout, orderDialogOpenTimeTitle,
          orderDialogTimeDivider, orderDialogTimeLayout, orderDialogTimeTitle, orderNo,
          orderNoImage, orderPredictedTime, orderTime, payment, paymentLabel, paymentLayout,
          refundTime, refundedLayout, separator1Layout, separator2Layout, separatorLocation, status,
          statusImage, sumValue, tableRow1ClientsDelivery, timeLayout, userCashierImage, view,
          view4, view5, view6, view7, view8, viewPaymentType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, so a missing cashier view gives a name ending in id/cashier.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying that resource name. A layout edited to drop or
    // rename any required id fails at bind time, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
