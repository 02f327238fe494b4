/*
 * Holds a direct reference to each view in the layout user_activity_publish_account2, so callers
 * can reach any of them without looking it up by id again. inflate builds the view tree from that
 * layout and passes its top view to bind. bind looks up each required id beneath that root in a
 * fixed order and stops at the first one it cannot find. When every view is found, one private
 * constructor call stores all of them in final fields, and getRoot returns the top LinearLayout,
 * which llPublishAccount also holds. When a view is absent, bind throws NullPointerException
 * naming that id's resource name. The object keeps no other state: its fields only point into the
 * tree that was bound.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * The constructor is private, so instances come only from inflate or bind. Every field is final
 * and set exactly once, so a binding never changes which views it points to.
 */
public final class UserActivityPublishAccount2Binding implements ViewBinding {
  /**
   * Top element of the inflated layout. bind requires it to be a LinearLayout, and the same object
   * is stored in llPublishAccount.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found under one id beneath the root. Several field
   * names differ from their ids, so search bind for the field name to learn which id feeds it.
   */
  @NonNull
  public final RobotoRegularFontTextView accountNotEdit;

  @NonNull
  public final LinearLayout accountNotEditContainer;

  /**
   * Filled from R.id.accountVideoCotainer, an id that is not named after this field.
   */
  @NonNull
  public final BLConstraintLayout accountVideoAdd;

  @NonNull
  public final ShapeableImageView accountVideoResult;

  @NonNull
  public final ImageView accountVideoResultDelete;

  @NonNull
  public final BLLinearLayout bllSellInfoLayout;

  @NonNull
  public final BLTextView btnPublish;

  /**
   * Filled from R.id.chCheck.
   */
  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clLoginMethod;

  @NonNull
  public final ConstraintLayout clOtherAccount;

  @NonNull
  public final LinearLayout estimatedIcomeLayout;

  /**
   * Filled from R.id.estimatedIcomeView. tvRentRange below is filled from R.id.estimatedRentView.
   */
  @NonNull
  public final RobotoRegularFontTextView tvIncomeRange;

  @NonNull
  public final RobotoRegularFontTextView tvRentRange;

  /**
   * Each AppCompatEditText field from here through etSellMoneyInput is filled from an id spelled
   * exactly like the field.
   */
  @NonNull
  public final AppCompatEditText etAccountDesInput;

  @NonNull
  public final AppCompatEditText etAccountTitleInput;

  @NonNull
  public final AppCompatEditText etAttribute1;

  @NonNull
  public final AppCompatEditText etAttribute2;

  @NonNull
  public final AppCompatEditText etAttribute3;

  @NonNull
  public final AppCompatEditText etGameAccountInput;

  @NonNull
  public final AppCompatEditText etGamePwdInput;

  @NonNull
  public final AppCompatEditText etGameTokenInput;

  @NonNull
  public final AppCompatEditText etLoginMethodInput;

  @NonNull
  public final AppCompatEditText etOtherAccountInput;

  @NonNull
  public final AppCompatEditText etRentMoneyInput;

  @NonNull
  public final AppCompatEditText etSellMoneyInput;

  @NonNull
  public final FrameLayout flSwitchLayout;

  @NonNull
  public final ImageView gameRightArrow;

  /**
   * Filled from R.id.ivMaxAdd. ivMaxMinus, ivMinPlus and ivMinMinus come from ivMaxReduce,
   * ivMinAdd and ivMinReduce, so each Plus field pairs with an Add id and each Minus field with a
   * Reduce id.
   */
  @NonNull
  public final ImageView ivMaxPlus;

  @NonNull
  public final ImageView ivMaxMinus;

  @NonNull
  public final ImageView ivMinPlus;

  @NonNull
  public final ImageView ivMinMinus;

  @NonNull
  public final ImageView ivTokenStar;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final LinearLayout llAttribute1;

  @NonNull
  public final LinearLayout llAttribute2;

  @NonNull
  public final LinearLayout llAttribute3;

  /**
   * Typed as RadioGroup. The view under R.id.llChooseTradeType must be a RadioGroup or a subclass
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup llChooseTradeType;

  /**
   * Typed as ConstraintLayout, so the layout's view under llGameToken must be one.
   */
  @NonNull
  public final ConstraintLayout llGameToken;

  /**
   * Never looked up by id. bind stores the root here after casting it to LinearLayout, so this
   * field and getRoot return the same object. Changing its visibility or children therefore
   * affects the whole screen.
   */
  @NonNull
  public final LinearLayout llPublishAccount;

  @NonNull
  public final LinearLayout llRent;

  @NonNull
  public final BLLinearLayout llRentInfoLayout;

  @NonNull
  public final LinearLayout llSetPriceAdvice;

  @NonNull
  public final LinearLayout llVideoDuration;

  @NonNull
  public final LinearLayout llVideoIcon;

  @NonNull
  public final ImageView loginRightArrow;

  /**
   * Filled from R.id.picTips.
   */
  @NonNull
  public final RobotoRegularFontTextView tvPicConstraint;

  /**
   * Filled from R.id.rb_game_account. rbOtherAccount and rgAccountType likewise come from
   * snake_case ids, while rbHourRent and rbTrusteeship use ids spelled like the fields.
   */
  @NonNull
  public final RadioButton rbGameAccount;

  @NonNull
  public final RadioButton rbHourRent;

  @NonNull
  public final RadioButton rbOtherAccount;

  @NonNull
  public final RadioButton rbTrusteeship;

  @NonNull
  public final RadioGroup rgAccountType;

  @NonNull
  public final RelativeLayout selectGameNameLayout;

  @NonNull
  public final RelativeLayout selectLoginMethodLayout;

  @NonNull
  public final RobotoRegularFontTextView selectLoginType;

  /**
   * Filled from R.id.selectPicRv, and must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView rvUploadPic;

  @NonNull
  public final RobotoRegularFontTextView showGameName;

  @NonNull
  public final RobotoRegularFontTextView showLoginType;

  /**
   * Filled from R.id.title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout trusteeshipLayout;

  @NonNull
  public final RobotoRegularFontTextView trusteeshipPeriodView;

  @NonNull
  public final RobotoRegularFontTextView trusteeshipView;

  @NonNull
  public final RobotoRegularFontTextView tvAccountDesc;

  /**
   * Filled from R.id.tv_account_star.
   */
  @NonNull
  public final RobotoRegularFontTextView tvAccountStar;

  @NonNull
  public final RobotoRegularFontTextView tvAccountTitle;

  @NonNull
  public final RobotoRegularFontTextView tvAccountTitleSymbol;

  /**
   * Filled from R.id.tv_account_type, not from an id ending in Label.
   */
  @NonNull
  public final RobotoRegularFontTextView tvAccountTypeLabel;

  @NonNull
  public final RobotoRegularFontTextView tvAccountVideoPhoto;

  @NonNull
  public final RobotoRegularFontTextView tvAttribute1;

  @NonNull
  public final RobotoRegularFontTextView tvAttribute2;

  @NonNull
  public final RobotoRegularFontTextView tvAttribute3;

  @NonNull
  public final RobotoRegularFontTextView tvAuditStatus;

  @NonNull
  public final RobotoRegularFontTextView tvCount;

  /**
   * Filled from R.id.tv_currency_symbol. tvCurrencySell below comes from
   * R.id.tv_currency_symbol_sell.
   */
  @NonNull
  public final RobotoRegularFontTextView tvCurrencyRent;

  @NonNull
  public final RobotoRegularFontTextView tvCurrencySell;

  @NonNull
  public final RobotoRegularFontTextView tvDeposit;

  @NonNull
  public final RobotoRegularFontTextView tvGameAccount;

  @NonNull
  public final RobotoRegularFontTextView tvGameAccount2;

  @NonNull
  public final RobotoRegularFontTextView tvGamePwd;

  @NonNull
  public final RobotoRegularFontTextView tvGameToken;

  @NonNull
  public final RobotoRegularFontTextView tvGameTokenStar;

  @NonNull
  public final RobotoRegularFontTextView tvLoginMethod;

  /**
   * Filled from R.id.tv_order_hours_max. tvOrderHoursMin comes from R.id.tv_order_hours_min.
   */
  @NonNull
  public final RobotoRegularFontTextView tvOrderHoursMax;

  @NonNull
  public final RobotoRegularFontTextView tvOrderHoursMin;

  @NonNull
  public final RobotoRegularFontTextView tvOtherAccount;

  @NonNull
  public final RobotoRegularFontTextView tvProtocol;

  /**
   * Filled from R.id.tv_rent_money. tvSellMoney further down comes from R.id.tv_sell_money.
   */
  @NonNull
  public final RobotoRegularFontTextView tvRentMoney;

  @NonNull
  public final RobotoRegularFontTextView tvRentPeriod;

  /**
   * The only RobotoBoldFontTextView field. bind assigns its lookup to this type, so the layout's
   * view must be of this type.
   */
  @NonNull
  public final RobotoBoldFontTextView tvRentTitle;

  @NonNull
  public final RobotoRegularFontTextView tvSelectGameName;

  @NonNull
  public final RobotoRegularFontTextView tvSellMoney;

  @NonNull
  public final RobotoRegularFontTextView tvSetPriceAdvice;

  @NonNull
  public final RobotoRegularFontTextView tvTips;

  @NonNull
  public final RobotoRegularFontTextView tvTitleCount;

  @NonNull
  public final RobotoRegularFontTextView tvUnitPrice;

  /**
   * The only RobotoMediumFontTextView field, so the same type rule applies as for tvRentTitle.
   */
  @NonNull
  public final RobotoMediumFontTextView tvUnitPriceSell;

  @NonNull
  public final RobotoRegularFontTextView tvUploadAccountPhoto;

  /**
   * Typed as plain TextView, so any TextView subclass under R.id.tvVideoDuration satisfies bind.
   */
  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final RobotoRegularFontTextView userRobotoregularfonttextview;

  /**
   * Filled from R.id.videoTips.
   */
  @NonNull
  public final RobotoRegularFontTextView tvVideoTip;

  /**
   * This field and the three after it are declared last. They are nevertheless the first
   * constructor parameters after rootView, and bind looks them up after every other id.
   */
  @NonNull
  public final TextView tvHostingIncome;

  @NonNull
  public final ImageView hostingHelpView;

  @NonNull
  public final LinearLayout llGradingRule;

  @NonNull
  public final LinearLayout llPricingRule;

  private UserActivityPublishAccount2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPricingRule, @NonNull LinearLayout llGradingRule, @NonNull ImageView hostingHelpView, @NonNull TextView tvHostingIncome,
      @NonNull RobotoRegularFontTextView accountNotEdit,
      @NonNull LinearLayout accountNotEditContainer,
      @NonNull BLConstraintLayout accountVideoAdd,
      @NonNull ShapeableImageView accountVideoResult,
      @NonNull ImageView accountVideoResultDelete,
      @NonNull BLLinearLayout bllSellInfoLayout,
      @NonNull BLTextView btnPublish,
      @NonNull AppCompatCheckBox cbProtocol,
      @NonNull ConstraintLayout clLoginMethod,
      @NonNull ConstraintLayout clOtherAccount,
      @NonNull LinearLayout estimatedIcomeLayout,
      @NonNull RobotoRegularFontTextView tvIncomeRange,
      @NonNull RobotoRegularFontTextView tvRentRange,
      @NonNull AppCompatEditText etAccountDesInput,
      @NonNull AppCompatEditText etAccountTitleInput,
      @NonNull AppCompatEditText etAttribute1,
      @NonNull AppCompatEditText etAttribute2,
      @NonNull AppCompatEditText etAttribute3,
      @NonNull AppCompatEditText etGameAccountInput,
      @NonNull AppCompatEditText etGamePwdInput,
      @NonNull AppCompatEditText etGameTokenInput,
      @NonNull AppCompatEditText etLoginMethodInput,
      @NonNull AppCompatEditText etOtherAccountInput,
      @NonNull AppCompatEditText etRentMoneyInput,
      @NonNull AppCompatEditText etSellMoneyInput,
      @NonNull FrameLayout flSwitchLayout,
      @NonNull ImageView gameRightArrow,
      @NonNull ImageView ivMaxPlus,
      @NonNull ImageView ivMaxMinus,
      @NonNull ImageView ivMinPlus,
      @NonNull ImageView ivMinMinus,
      @NonNull ImageView ivTokenStar,
      @NonNull LinearLayout levelLayout,
      @NonNull LinearLayout llAttribute1,
      @NonNull LinearLayout llAttribute2,
      @NonNull LinearLayout llAttribute3,
      @NonNull RadioGroup llChooseTradeType,
      @NonNull ConstraintLayout llGameToken,
      @NonNull LinearLayout llPublishAccount,
      @NonNull LinearLayout llRent,
      @NonNull BLLinearLayout llRentInfoLayout,
      @NonNull LinearLayout llSetPriceAdvice,
      @NonNull LinearLayout llVideoDuration,
      @NonNull LinearLayout llVideoIcon,
      @NonNull ImageView loginRightArrow,
      @NonNull RobotoRegularFontTextView tvPicConstraint,
      @NonNull RadioButton rbGameAccount,
      @NonNull RadioButton rbHourRent,
      @NonNull RadioButton rbOtherAccount,
      @NonNull RadioButton rbTrusteeship,
      @NonNull RadioGroup rgAccountType,
      @NonNull RelativeLayout selectGameNameLayout,
      @NonNull RelativeLayout selectLoginMethodLayout,
      @NonNull RobotoRegularFontTextView selectLoginType,
      @NonNull RecyclerView rvUploadPic,
      @NonNull RobotoRegularFontTextView showGameName,
      @NonNull RobotoRegularFontTextView showLoginType,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout trusteeshipLayout,
      @NonNull RobotoRegularFontTextView trusteeshipPeriodView,
      @NonNull RobotoRegularFontTextView trusteeshipView,
      @NonNull RobotoRegularFontTextView tvAccountDesc,
      @NonNull RobotoRegularFontTextView tvAccountStar,
      @NonNull RobotoRegularFontTextView tvAccountTitle,
      @NonNull RobotoRegularFontTextView tvAccountTitleSymbol,
      @NonNull RobotoRegularFontTextView tvAccountTypeLabel,
      @NonNull RobotoRegularFontTextView tvAccountVideoPhoto,
      @NonNull RobotoRegularFontTextView tvAttribute1,
      @NonNull RobotoRegularFontTextView tvAttribute2,
      @NonNull RobotoRegularFontTextView tvAttribute3,
      @NonNull RobotoRegularFontTextView tvAuditStatus,
      @NonNull RobotoRegularFontTextView tvCount,
      @NonNull RobotoRegularFontTextView tvCurrencyRent,
      @NonNull RobotoRegularFontTextView tvCurrencySell,
      @NonNull RobotoRegularFontTextView tvDeposit,
      @NonNull RobotoRegularFontTextView tvGameAccount,
      @NonNull RobotoRegularFontTextView tvGameAccount2,
      @NonNull RobotoRegularFontTextView tvGamePwd,
      @NonNull RobotoRegularFontTextView tvGameToken,
      @NonNull RobotoRegularFontTextView tvGameTokenStar,
      @NonNull RobotoRegularFontTextView tvLoginMethod,
      @NonNull RobotoRegularFontTextView tvOrderHoursMax,
      @NonNull RobotoRegularFontTextView tvOrderHoursMin,
      @NonNull RobotoRegularFontTextView tvOtherAccount,
      @NonNull RobotoRegularFontTextView tvProtocol,
      @NonNull RobotoRegularFontTextView tvRentMoney,
      @NonNull RobotoRegularFontTextView tvRentPeriod,
      @NonNull RobotoBoldFontTextView tvRentTitle,
      @NonNull RobotoRegularFontTextView tvSelectGameName,
      @NonNull RobotoRegularFontTextView tvSellMoney,
      @NonNull RobotoRegularFontTextView tvSetPriceAdvice,
      @NonNull RobotoRegularFontTextView tvTips,
      @NonNull RobotoRegularFontTextView tvTitleCount,
      @NonNull RobotoRegularFontTextView tvUnitPrice,
      @NonNull RobotoMediumFontTextView tvUnitPriceSell,
      @NonNull RobotoRegularFontTextView tvUploadAccountPhoto,
      @NonNull TextView tvVideoDuration,
      @NonNull RobotoRegularFontTextView userRobotoregularfonttextview,
      @NonNull RobotoRegularFontTextView tvVideoTip) {
    // No copying or validation happens here. Each field ends up referring to a view inside the
    // tree that was passed to bind.
    this.rootView = rootView;
    // These four assignments come first only because their parameters do. Their order has no
    // effect, since no field is read during construction.
    this.llPricingRule = llPricingRule;
    this.llGradingRule = llGradingRule;
    this.hostingHelpView = hostingHelpView;
    this.tvHostingIncome = tvHostingIncome;
    this.accountNotEdit = accountNotEdit;
    this.accountNotEditContainer = accountNotEditContainer;
    this.accountVideoAdd = accountVideoAdd;
    this.accountVideoResult = accountVideoResult;
    this.accountVideoResultDelete = accountVideoResultDelete;
    this.bllSellInfoLayout = bllSellInfoLayout;
    this.btnPublish = btnPublish;
    this.cbProtocol = cbProtocol;
    this.clLoginMethod = clLoginMethod;
    this.clOtherAccount = clOtherAccount;
    this.estimatedIcomeLayout = estimatedIcomeLayout;
    this.tvIncomeRange = tvIncomeRange;
    this.tvRentRange = tvRentRange;
    this.etAccountDesInput = etAccountDesInput;
    this.etAccountTitleInput = etAccountTitleInput;
    this.etAttribute1 = etAttribute1;
    this.etAttribute2 = etAttribute2;
    this.etAttribute3 = etAttribute3;
    this.etGameAccountInput = etGameAccountInput;
    this.etGamePwdInput = etGamePwdInput;
    this.etGameTokenInput = etGameTokenInput;
    this.etLoginMethodInput = etLoginMethodInput;
    this.etOtherAccountInput = etOtherAccountInput;
    this.etRentMoneyInput = etRentMoneyInput;
    this.etSellMoneyInput = etSellMoneyInput;
    this.flSwitchLayout = flSwitchLayout;
    this.gameRightArrow = gameRightArrow;
    this.ivMaxPlus = ivMaxPlus;
    this.ivMaxMinus = ivMaxMinus;
    this.ivMinPlus = ivMinPlus;
    this.ivMinMinus = ivMinMinus;
    this.ivTokenStar = ivTokenStar;
    this.levelLayout = levelLayout;
    this.llAttribute1 = llAttribute1;
    this.llAttribute2 = llAttribute2;
    this.llAttribute3 = llAttribute3;
    this.llChooseTradeType = llChooseTradeType;
    this.llGameToken = llGameToken;
    // Receives rootView2 from bind, which is the same object assigned to rootView above.
    this.llPublishAccount = llPublishAccount;
    this.llRent = llRent;
    this.llRentInfoLayout = llRentInfoLayout;
    this.llSetPriceAdvice = llSetPriceAdvice;
    this.llVideoDuration = llVideoDuration;
    this.llVideoIcon = llVideoIcon;
    this.loginRightArrow = loginRightArrow;
    this.tvPicConstraint = tvPicConstraint;
    this.rbGameAccount = rbGameAccount;
    this.rbHourRent = rbHourRent;
    this.rbOtherAccount = rbOtherAccount;
    this.rbTrusteeship = rbTrusteeship;
    this.rgAccountType = rgAccountType;
    this.selectGameNameLayout = selectGameNameLayout;
    this.selectLoginMethodLayout = selectLoginMethodLayout;
    this.selectLoginType = selectLoginType;
    this.rvUploadPic = rvUploadPic;
    this.showGameName = showGameName;
    this.showLoginType = showLoginType;
    this.titleBar = titleBar;
    this.trusteeshipLayout = trusteeshipLayout;
    this.trusteeshipPeriodView = trusteeshipPeriodView;
    this.trusteeshipView = trusteeshipView;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountStar = tvAccountStar;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAccountTitleSymbol = tvAccountTitleSymbol;
    this.tvAccountTypeLabel = tvAccountTypeLabel;
    this.tvAccountVideoPhoto = tvAccountVideoPhoto;
    this.tvAttribute1 = tvAttribute1;
    this.tvAttribute2 = tvAttribute2;
    this.tvAttribute3 = tvAttribute3;
    this.tvAuditStatus = tvAuditStatus;
    this.tvCount = tvCount;
    this.tvCurrencyRent = tvCurrencyRent;
    this.tvCurrencySell = tvCurrencySell;
    this.tvDeposit = tvDeposit;
    this.tvGameAccount = tvGameAccount;
    this.tvGameAccount2 = tvGameAccount2;
    this.tvGamePwd = tvGamePwd;
    this.tvGameToken = tvGameToken;
    this.tvGameTokenStar = tvGameTokenStar;
    this.tvLoginMethod = tvLoginMethod;
    this.tvOrderHoursMax = tvOrderHoursMax;
    this.tvOrderHoursMin = tvOrderHoursMin;
    this.tvOtherAccount = tvOtherAccount;
    this.tvProtocol = tvProtocol;
    this.tvRentMoney = tvRentMoney;
    this.tvRentPeriod = tvRentPeriod;
    this.tvRentTitle = tvRentTitle;
    this.tvSelectGameName = tvSelectGameName;
    this.tvSellMoney = tvSellMoney;
    this.tvSetPriceAdvice = tvSetPriceAdvice;
    this.tvTips = tvTips;
    this.tvTitleCount = tvTitleCount;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitPriceSell = tvUnitPriceSell;
    this.tvUploadAccountPhoto = tvUploadAccountPhoto;
    this.tvVideoDuration = tvVideoDuration;
    this.userRobotoregularfonttextview = userRobotoregularfonttextview;
    this.tvVideoTip = tvVideoTip;
  }

  /**
   * Returns the same LinearLayout that llPublishAccount holds. A caller setting this as content or adding it
   * to a container moves the whole tree that the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The top element's layout_ attributes are therefore dropped, and a
   * container that adds it later gives it that container's default LayoutParams.
   */
  @NonNull
  public static UserActivityPublishAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The returned root is unattached, so the caller must
    // place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. With a null parent and attachToParent false,
   * this behaves like the one-argument form.
   */
  @NonNull
  public static UserActivityPublishAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return the layout's own top
    // view, which bind needs as its root. A non-null parent still lets the inflater build
    // LayoutParams for that view.
    View root = inflater.inflate(R.layout.user_activity_publish_account2, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws for a missing view, root stays added to
      // parent. With a null parent, this line throws NullPointerException before bind is reached.
      parent.addView(root);
    }
    // Returns the binding built by bind, or propagates the exception bind throws.
    return bind(root);
  }

  /**
   * rootView may come from inflate or from any tree already built, such as an activity's content
   * view, and every lookup searches only beneath it. findChildViewById returns its result as the
   * declared variable type, so a view of the wrong type under an id throws ClassCastException at
   * that assignment instead of reaching the null check.
   */
  @NonNull
  public static UserActivityPublishAccount2Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    // The block is left either by returning the finished binding or by a break. The code after the
    // block therefore runs only after a break.
    missingId: {
      // Each step writes id before its lookup, so that when the lookup returns null the break
      // carries that id to the error message. The steps run in a fixed order, so when several
      // views are absent only the first one is reported.
      id = R.id.accountNotEdit;
      RobotoRegularFontTextView accountNotEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountNotEdit == null) {
        break missingId;
      }

      id = R.id.accountNotEditContainer;
      LinearLayout accountNotEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNotEditContainer == null) {
        break missingId;
      }

      // The id is spelled differently from the field. Renaming the id in the layout requires
      // changing this reference, or R.id.accountVideoCotainer no longer compiles.
      id = R.id.accountVideoCotainer;
      BLConstraintLayout accountVideoAdd = ViewBindings.findChildViewById(rootView, id);
      if (accountVideoAdd == null) {
        break missingId;
      }

      id = R.id.accountVideoResult;
      ShapeableImageView accountVideoResult = ViewBindings.findChildViewById(rootView, id);
      if (accountVideoResult == null) {
        break missingId;
      }

      id = R.id.accountVideoResultDelete;
      ImageView accountVideoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (accountVideoResultDelete == null) {
        break missingId;
      }

      id = R.id.bllSellInfoLayout;
      BLLinearLayout bllSellInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bllSellInfoLayout == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      BLTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      // The field cbProtocol is filled from the id chCheck.
      id = R.id.chCheck;
      AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.clLoginMethod;
      ConstraintLayout clLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (clLoginMethod == null) {
        break missingId;
      }

      id = R.id.clOtherAccount;
      ConstraintLayout clOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (clOtherAccount == null) {
        break missingId;
      }

      id = R.id.estimatedIcomeLayout;
      LinearLayout estimatedIcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedIcomeLayout == null) {
        break missingId;
      }

      // tvIncomeRange comes from estimatedIcomeView, and the next step fills tvRentRange from
      // estimatedRentView.
      id = R.id.estimatedIcomeView;
      RobotoRegularFontTextView tvIncomeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeRange == null) {
        break missingId;
      }

      id = R.id.estimatedRentView;
      RobotoRegularFontTextView tvRentRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRentRange == null) {
        break missingId;
      }

      id = R.id.etAccountDesInput;
      AppCompatEditText etAccountDesInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountDesInput == null) {
        break missingId;
      }

      id = R.id.etAccountTitleInput;
      AppCompatEditText etAccountTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountTitleInput == null) {
        break missingId;
      }

      id = R.id.etAttribute1;
      AppCompatEditText etAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (etAttribute1 == null) {
        break missingId;
      }

      id = R.id.etAttribute2;
      AppCompatEditText etAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (etAttribute2 == null) {
        break missingId;
      }

      id = R.id.etAttribute3;
      AppCompatEditText etAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (etAttribute3 == null) {
        break missingId;
      }

      id = R.id.etGameAccountInput;
      AppCompatEditText etGameAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etGameAccountInput == null) {
        break missingId;
      }

      id = R.id.etGamePwdInput;
      AppCompatEditText etGamePwdInput = ViewBindings.findChildViewById(rootView, id);
      if (etGamePwdInput == null) {
        break missingId;
      }

      id = R.id.etGameTokenInput;
      AppCompatEditText etGameTokenInput = ViewBindings.findChildViewById(rootView, id);
      if (etGameTokenInput == null) {
        break missingId;
      }

      id = R.id.etLoginMethodInput;
      AppCompatEditText etLoginMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMethodInput == null) {
        break missingId;
      }

      id = R.id.etOtherAccountInput;
      AppCompatEditText etOtherAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAccountInput == null) {
        break missingId;
      }

      id = R.id.etRentMoneyInput;
      AppCompatEditText etRentMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (etRentMoneyInput == null) {
        break missingId;
      }

      id = R.id.etSellMoneyInput;
      AppCompatEditText etSellMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (etSellMoneyInput == null) {
        break missingId;
      }

      id = R.id.flSwitchLayout;
      FrameLayout flSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchLayout == null) {
        break missingId;
      }

      id = R.id.gameRightArrow;
      ImageView gameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (gameRightArrow == null) {
        break missingId;
      }

      // The Plus fields take the Add ids and the Minus fields take the Reduce ids, for both max
      // and min.
      id = R.id.ivMaxAdd;
      ImageView ivMaxPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxPlus == null) {
        break missingId;
      }

      id = R.id.ivMaxReduce;
      ImageView ivMaxMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxMinus == null) {
        break missingId;
      }

      id = R.id.ivMinAdd;
      ImageView ivMinPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinPlus == null) {
        break missingId;
      }

      id = R.id.ivMinReduce;
      ImageView ivMinMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinMinus == null) {
        break missingId;
      }

      id = R.id.ivTokenStar;
      ImageView ivTokenStar = ViewBindings.findChildViewById(rootView, id);
      if (ivTokenStar == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.llAttribute1;
      LinearLayout llAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (llAttribute1 == null) {
        break missingId;
      }

      id = R.id.llAttribute2;
      LinearLayout llAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (llAttribute2 == null) {
        break missingId;
      }

      id = R.id.llAttribute3;
      LinearLayout llAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (llAttribute3 == null) {
        break missingId;
      }

      // A RadioGroup is expected under this id. Any other view type here throws ClassCastException
      // rather than reaching the null check.
      id = R.id.llChooseTradeType;
      RadioGroup llChooseTradeType = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTradeType == null) {
        break missingId;
      }

      id = R.id.llGameToken;
      ConstraintLayout llGameToken = ViewBindings.findChildViewById(rootView, id);
      if (llGameToken == null) {
        break missingId;
      }

      // llPublishAccount is the root itself, so the root is cast here rather than looked up. The child
      // lookups above and below search only beneath the root and would never return it. The cast
      // throws ClassCastException if the layout's top element is not a LinearLayout. Because it
      // runs before the remaining lookups, that error can hide a later missing id.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.llRent;
      LinearLayout llRent = ViewBindings.findChildViewById(rootView, id);
      if (llRent == null) {
        break missingId;
      }

      id = R.id.llRentInfoLayout;
      BLLinearLayout llRentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRentInfoLayout == null) {
        break missingId;
      }

      id = R.id.llSetPriceAdvice;
      LinearLayout llSetPriceAdvice = ViewBindings.findChildViewById(rootView, id);
      if (llSetPriceAdvice == null) {
        break missingId;
      }

      id = R.id.llVideoDuration;
      LinearLayout llVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDuration == null) {
        break missingId;
      }

      id = R.id.llVideoIcon;
      LinearLayout llVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (llVideoIcon == null) {
        break missingId;
      }

      id = R.id.loginRightArrow;
      ImageView loginRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (loginRightArrow == null) {
        break missingId;
      }

      // tvPicConstraint is filled from picTips.
      id = R.id.picTips;
      RobotoRegularFontTextView tvPicConstraint = ViewBindings.findChildViewById(rootView, id);
      if (tvPicConstraint == null) {
        break missingId;
      }

      // The ids in this stretch mix snake_case and camelCase, while all the field names are
      // camelCase.
      id = R.id.rb_game_account;
      RadioButton rbGameAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbGameAccount == null) {
        break missingId;
      }

      id = R.id.rbHourRent;
      RadioButton rbHourRent = ViewBindings.findChildViewById(rootView, id);
      if (rbHourRent == null) {
        break missingId;
      }

      id = R.id.rb_other_account;
      RadioButton rbOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherAccount == null) {
        break missingId;
      }

      id = R.id.rbTrusteeship;
      RadioButton rbTrusteeship = ViewBindings.findChildViewById(rootView, id);
      if (rbTrusteeship == null) {
        break missingId;
      }

      id = R.id.rg_account_type;
      RadioGroup rgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rgAccountType == null) {
        break missingId;
      }

      id = R.id.selectGameNameLayout;
      RelativeLayout selectGameNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectGameNameLayout == null) {
        break missingId;
      }

      id = R.id.selectLoginMethodLayout;
      RelativeLayout selectLoginMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLoginMethodLayout == null) {
        break missingId;
      }

      id = R.id.selectLoginType;
      RobotoRegularFontTextView selectLoginType = ViewBindings.findChildViewById(rootView, id);
      if (selectLoginType == null) {
        break missingId;
      }

      // rvUploadPic is filled from selectPicRv.
      id = R.id.selectPicRv;
      RecyclerView rvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadPic == null) {
        break missingId;
      }

      id = R.id.showGameName;
      RobotoRegularFontTextView showGameName = ViewBindings.findChildViewById(rootView, id);
      if (showGameName == null) {
        break missingId;
      }

      id = R.id.showLoginType;
      RobotoRegularFontTextView showLoginType = ViewBindings.findChildViewById(rootView, id);
      if (showLoginType == null) {
        break missingId;
      }

      // titleBar is filled from title_bar and must be the TitleBar type imported above.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trusteeshipLayout;
      LinearLayout trusteeshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipLayout == null) {
        break missingId;
      }

      id = R.id.trusteeshipPeriodView;
      RobotoRegularFontTextView trusteeshipPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipPeriodView == null) {
        break missingId;
      }

      id = R.id.trusteeshipView;
      RobotoRegularFontTextView trusteeshipView = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipView == null) {
        break missingId;
      }

      id = R.id.tvAccountDesc;
      RobotoRegularFontTextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      // tvAccountStar is filled from tv_account_star.
      id = R.id.tv_account_star;
      RobotoRegularFontTextView tvAccountStar = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStar == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      RobotoRegularFontTextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvAccountTitleSymbol;
      RobotoRegularFontTextView tvAccountTitleSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitleSymbol == null) {
        break missingId;
      }

      // tvAccountTypeLabel is filled from tv_account_type.
      id = R.id.tv_account_type;
      RobotoRegularFontTextView tvAccountTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountVideoPhoto;
      RobotoRegularFontTextView tvAccountVideoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountVideoPhoto == null) {
        break missingId;
      }

      id = R.id.tvAttribute1;
      RobotoRegularFontTextView tvAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute1 == null) {
        break missingId;
      }

      id = R.id.tvAttribute2;
      RobotoRegularFontTextView tvAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute2 == null) {
        break missingId;
      }

      id = R.id.tvAttribute3;
      RobotoRegularFontTextView tvAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute3 == null) {
        break missingId;
      }

      id = R.id.tvAuditStatus;
      RobotoRegularFontTextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tvCount;
      RobotoRegularFontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // tv_currency_symbol fills the rent currency field, and the _sell id below fills the sell
      // one.
      id = R.id.tv_currency_symbol;
      RobotoRegularFontTextView tvCurrencyRent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyRent == null) {
        break missingId;
      }

      id = R.id.tv_currency_symbol_sell;
      RobotoRegularFontTextView tvCurrencySell = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySell == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      RobotoRegularFontTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvGameAccount;
      RobotoRegularFontTextView tvGameAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameAccount == null) {
        break missingId;
      }

      id = R.id.tvGameAccount2;
      RobotoRegularFontTextView tvGameAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGameAccount2 == null) {
        break missingId;
      }

      id = R.id.tvGamePwd;
      RobotoRegularFontTextView tvGamePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePwd == null) {
        break missingId;
      }

      id = R.id.tvGameToken;
      RobotoRegularFontTextView tvGameToken = ViewBindings.findChildViewById(rootView, id);
      if (tvGameToken == null) {
        break missingId;
      }

      id = R.id.tvGameTokenStar;
      RobotoRegularFontTextView tvGameTokenStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTokenStar == null) {
        break missingId;
      }

      id = R.id.tvLoginMethod;
      RobotoRegularFontTextView tvLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMethod == null) {
        break missingId;
      }

      // tvOrderHoursMax and tvOrderHoursMin are filled from these two snake_case ids.
      id = R.id.tv_order_hours_max;
      RobotoRegularFontTextView tvOrderHoursMax = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHoursMax == null) {
        break missingId;
      }

      id = R.id.tv_order_hours_min;
      RobotoRegularFontTextView tvOrderHoursMin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHoursMin == null) {
        break missingId;
      }

      id = R.id.tvOtherAccount;
      RobotoRegularFontTextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      RobotoRegularFontTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // tv_rent_money fills tvRentMoney, and tv_sell_money further on fills tvSellMoney.
      id = R.id.tv_rent_money;
      RobotoRegularFontTextView tvRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRentMoney == null) {
        break missingId;
      }

      id = R.id.tvRentPeriod;
      RobotoRegularFontTextView tvRentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPeriod == null) {
        break missingId;
      }

      // Assigned as RobotoBoldFontTextView. A view under this id that is not of this type throws
      // ClassCastException.
      id = R.id.tvRentTitle;
      RobotoBoldFontTextView tvRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRentTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectGameName;
      RobotoRegularFontTextView tvSelectGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGameName == null) {
        break missingId;
      }

      id = R.id.tv_sell_money;
      RobotoRegularFontTextView tvSellMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSellMoney == null) {
        break missingId;
      }

      id = R.id.tvSetPriceAdvice;
      RobotoRegularFontTextView tvSetPriceAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPriceAdvice == null) {
        break missingId;
      }

      id = R.id.tvTips;
      RobotoRegularFontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitleCount;
      RobotoRegularFontTextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      RobotoRegularFontTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Assigned as RobotoMediumFontTextView, so the same type rule applies as for tvRentTitle.
      id = R.id.tvUnitPriceSell;
      RobotoMediumFontTextView tvUnitPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPriceSell == null) {
        break missingId;
      }

      id = R.id.tvUploadAccountPhoto;
      RobotoRegularFontTextView tvUploadAccountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAccountPhoto == null) {
        break missingId;
      }

      // A plain TextView variable, so any TextView subclass is accepted.
      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.user_robotoregularfonttextview;
      RobotoRegularFontTextView userRobotoregularfonttextview = ViewBindings.findChildViewById(rootView, id);
      if (userRobotoregularfonttextview == null) {
        break missingId;
      }

      // tvVideoTip is filled from videoTips. This is the last step written in the
      // set-id-then-look-up pattern.
      id = R.id.videoTips;
      RobotoRegularFontTextView tvVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as long runs of RobotoRegularFontTextView, AppCompatEditText and ImageView.
      // Swapping two of them still compiles but wires each field to the other's view. rootView2
      // fills the llPublishAccount slot, and the first argument repeats the same cast of the same object.
      TextView tvHostingIncome = ViewBindings.findChildViewById(rootView, R.id.tvHostingIncome);
      // Here id is set only on failure, which has the same effect as the earlier steps. Without
      // this assignment, the message would name videoTips, the last id set above.
      if (tvHostingIncome == null) {
        id = R.id.tvHostingIncome;
        break missingId;
      }
      // hostingHelpView, llGradingRule and llPricingRule follow the same set-on-failure pattern,
      // so each break needs its own id assignment just before it.
      ImageView hostingHelpView = ViewBindings.findChildViewById(rootView, R.id.hostingHelpView);
      if (hostingHelpView == null) {
        id = R.id.hostingHelpView;
        break missingId;
      }
      LinearLayout llGradingRule = ViewBindings.findChildViewById(rootView, R.id.llGradingRule);
      if (llGradingRule == null) {
        id = R.id.llGradingRule;
        break missingId;
      }
      LinearLayout llPricingRule = ViewBindings.findChildViewById(rootView, R.id.llPricingRule);
      if (llPricingRule == null) {
        id = R.id.llPricingRule;
        break missingId;
      }
      // Reached only when every lookup has succeeded. The second through fifth arguments are the
      // four views found last, matching their place at the front of the constructor's parameter
      // list.
      return new UserActivityPublishAccount2Binding((LinearLayout) rootView, llPricingRule, llGradingRule, hostingHelpView, tvHostingIncome, accountNotEdit,
          accountNotEditContainer, accountVideoAdd, accountVideoResult, accountVideoResultDelete,
          bllSellInfoLayout, btnPublish, cbProtocol, clLoginMethod, clOtherAccount, estimatedIcomeLayout,
          tvIncomeRange, tvRentRange, etAccountDesInput, etAccountTitleInput, etAttribute1,
          etAttribute2, etAttribute3, etGameAccountInput, etGamePwdInput, etGameTokenInput,
          etLoginMethodInput, etOtherAccountInput, etRentMoneyInput, etSellMoneyInput, flSwitchLayout,
          gameRightArrow, ivMaxPlus, ivMaxMinus, ivMinPlus, ivMinMinus, ivTokenStar, levelLayout,
          llAttribute1, llAttribute2, llAttribute3, llChooseTradeType, llGameToken, rootView2, llRent,
          llRentInfoLayout, llSetPriceAdvice, llVideoDuration, llVideoIcon, loginRightArrow, tvPicConstraint,
          rbGameAccount, rbHourRent, rbOtherAccount, rbTrusteeship, rgAccountType,
          selectGameNameLayout, selectLoginMethodLayout, selectLoginType, rvUploadPic, showGameName,
          showLoginType, titleBar, trusteeshipLayout, trusteeshipPeriodView, trusteeshipView,
          tvAccountDesc, tvAccountStar, tvAccountTitle, tvAccountTitleSymbol, tvAccountTypeLabel,
          tvAccountVideoPhoto, tvAttribute1, tvAttribute2, tvAttribute3, tvAuditStatus, tvCount,
          tvCurrencyRent, tvCurrencySell, tvDeposit, tvGameAccount, tvGameAccount2, tvGamePwd,
          tvGameToken, tvGameTokenStar, tvLoginMethod, tvOrderHoursMax, tvOrderHoursMin, tvOtherAccount,
          tvProtocol, tvRentMoney, tvRentPeriod, tvRentTitle, tvSelectGameName, tvSellMoney,
          tvSetPriceAdvice, tvTips, tvTitleCount, tvUnitPrice, tvUnitPriceSell, tvUploadAccountPhoto,
          tvVideoDuration, userRobotoregularfonttextview, tvVideoTip);
    }
    // Runs only after a break. getResourceName turns the int id into a name of the form
    // package:id/entry, so a missing llRent gives a message ending in id/llRent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to recover must catch
    // that type. concat joins the fixed prefix and the resource name into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
