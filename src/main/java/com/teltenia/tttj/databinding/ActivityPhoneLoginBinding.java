/*
 * Gives typed, final references to the views of the phone-login layout, plus static factories that
 * either inflate R.layout.activity_phone_login or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * overloads without a component first fetch DataBindingUtil's default component and pass it on.
 * The protected constructor receives the views already looked up and stores each once, so the
 * fields stay fixed for the binding's life.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.teltenia.tttj.R;

@SuppressWarnings("unused")
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

  @NonNull
  public final EditText activityLoginAuthCodeEdit;

  @NonNull
  public final RTextView activityLoginBtnOk;

  @NonNull
  public final EditText activityLoginInputAccountEdit;

  @NonNull
  public final TextView activityLoginSendCodeBtn;

  @NonNull
  public final TextView activityLoginXyTx;

  @NonNull
  public final LinearLayout main;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields;
   * ActivityPhoneLoginBindingImpl passes 0.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText activityLoginAuthCodeEdit, RTextView activityLoginBtnOk,
      EditText activityLoginInputAccountEdit, TextView activityLoginSendCodeBtn,
      TextView activityLoginXyTx, LinearLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLoginAuthCodeEdit = activityLoginAuthCodeEdit;
    this.activityLoginBtnOk = activityLoginBtnOk;
    this.activityLoginInputAccountEdit = activityLoginInputAccountEdit;
    this.activityLoginSendCodeBtn = activityLoginSendCodeBtn;
    this.activityLoginXyTx = activityLoginXyTx;
    this.main = main;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null when none was set on DataBindingUtil; it is passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_phone_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and casts component to
    // DataBindingComponent, so component must be null or a DataBindingComponent.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it, for example with setContentView(getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_phone_login, null, false, component)
   */
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_phone_login, since the layout id
    // picks which binding class is created.
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
