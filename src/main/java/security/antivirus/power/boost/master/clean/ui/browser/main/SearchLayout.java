/*
 * Implements the search panel of the safe browser as a RelativeLayout. After inflation,
 * ButterKnife binds the child views, a banner is set up whose pages each show a three-column grid
 * of hot words, and the edit text is watched so that the clear button follows its content and the
 * IME Done key submits the query. expand and collapse fade the panel in or out while scaling and
 * sliding the search bar, then show or hide the keyboard. Hot word taps, searches, the enable
 * button and touches on the backdrop are reported through three optional listener fields that
 * callers set.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.transition.Fade;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.ui.browser.setting.BrowserSafeSettingActivity;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.KeyboardUtil;
import security.antivirus.power.boost.master.clean.widget.bgabanner.BGABanner;

/**
 * The layout acts as TextWatcher and editor action listener for its own edit text; initView
 * registers it for both.
 */
public class SearchLayout extends RelativeLayout implements TextWatcher,TextView.OnEditorActionListener{
    @BindView(R.id.browser_safe_search_etv)
    EditText mSearchEtv;

    @BindView(R.id.browser_safe_search_touch_layout)
    FrameLayout mTouchLayout;

    @BindView(R.id.browser_safe_notification_enable_layout)
    LinearLayout mEnableLayout;

    @BindView(R.id.browser_safe_hot_word_layout)
    LinearLayout mHotWordLayout;

    @BindView(R.id.browser_safe_hot_word_banner)
    BGABanner mContentBanner;

    @BindView(R.id.browser_safe_search_icon_img)
    ImageView mSearchIconImg;

    @BindView(R.id.browser_safe_search_clear_img)
    ImageView mClearImg;

    @BindView(R.id.browser_safe_search_bar_layout)
    LinearLayout mBarLayout;

    @BindView(R.id.browser_safe_search_content_layout)
    LinearLayout mSearchContentLayout;

    /**
     * Plain flag for callers: nothing in the layout reads it or changes visibility because of it.
     */
    private boolean show;

    public SearchLayout(Context context) {
        super(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation is finished, so binding and listener setup happen
        // here and not in the constructors.
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initView() {
        ButterKnife.bind(this);
        // Each banner page receives one list of hot words as its model and gets a new adapter laid
        // out in three columns; taps go to enterListener, which is read at tap time.
        mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override
            public void fillBannerItem(BGABanner _banner, LinearLayout _view, List<HotWord> model, int _position) {
                RecyclerView recyclerView = (RecyclerView) _view.findViewById(R.id.browser_safe_banner_recycle);
                HotWordAdapter adapter = new HotWordAdapter(getContext());
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                recyclerView.setAdapter(adapter);
                adapter.setData(model);
                adapter.setOnItemClickListener(new HotWordAdapter.HotWordClickListener() {
                    @Override
                    public void onItemClick(HotWord _item) {
                        if (enterListener != null){
                            enterListener.onHotWordClick(_item);
                        }
                    }
                });
            }
        });
        // Done is the action that onEditorAction checks for, so the keyboard's action key submits
        // the search.
        mSearchEtv.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearchEtv.setOnEditorActionListener(this);
        mSearchEtv.addTextChangedListener(this);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean showValue) {
        this.show = showValue;
    }

    public void showKeyboard(){
        // Focus comes first so the keyboard opens for this field.
        mSearchEtv.requestFocus();
        KeyboardUtil.showKeyboard(mSearchEtv);
    }

    public void hideKeyboard(){
        KeyboardUtil.hideKeyboard(mSearchEtv);
    }

    public void setData(SearchHotWords data) {
        // Each element of the hot word list becomes one banner page; autoplay is on only with two
        // or more pages, so a single page stays still.
        mContentBanner.setAutoPlayAble(data.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item,data.getHotWords(),null);
    }

    public void setSearchText(String text){
        mSearchEtv.setText(text);
    }

    /**
     * Undoes what collapse's animators leave behind (bar at 0.8 scale and moved down) and shows
     * the panel at once, without a transition.
     */
    public void showBar(){
        setAlpha(1);
        mBarLayout.setScaleX(1);
        mBarLayout.setScaleY(1);
        mBarLayout.setY(0);
        this.setVisibility(VISIBLE);
        showKeyboard();
    }

    public void setShowContentLayout(boolean _show){
        mSearchContentLayout.setVisibility(_show ? VISIBLE : GONE);
    }

    public void setTouchLayoutBg(int resId){
        mTouchLayout.setBackgroundColor(ContextCompat.getColor(getContext(),resId));
    }

    public void setClearVisible(boolean visible){
        mClearImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSearchIcon(int resId){
        mSearchIconImg.setImageResource(resId);
    }

    // Passing true hides the enable layout.
    public void setEnableLayoutVisible(boolean visible){
        mEnableLayout.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setHotWordVisibility(boolean visible){
        mHotWordLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * beginDelayedTransition has to run before the visibility change so that change fades over 200
     * ms. As the fade starts, the bar grows from 0.8 to 1 and slides from distance to 0; distance
     * is cast to int, so 120.7 becomes 120. The keyboard opens only when the fade ends.
     */
    public void expand(ViewGroup rootLayout,final float distance){
        TransitionSet inflater = new TransitionSet();
        inflater.addTransition(new Fade()).setDuration(200L).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                AnimatorUtils.scale(mBarLayout,0.8f,1.0f,200L).start();
                AnimatorUtils.translateY(mBarLayout,(int)distance,0,200L).start();
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                showKeyboard();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(rootLayout,inflater);
        this.setVisibility(VISIBLE);
    }

    /**
     * Mirror of expand: the bar shrinks from 1 to 0.8 and slides from 0 down to distance while the
     * panel fades to GONE, and the keyboard hides when the fade ends.
     */
    public void collapse(ViewGroup rootLayout,final float distance){
        TransitionSet inflater = new TransitionSet();
        inflater.addTransition(new Fade()).setDuration(200L).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                AnimatorUtils.scale(mBarLayout,1.0f,0.8f,200L).start();
                AnimatorUtils.translateY(mBarLayout,0,(int) distance,200L).start();
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                hideKeyboard();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(rootLayout,inflater);
        this.setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The clear button is visible exactly when the field holds text; this also runs when the text
     * is set by setSearchText or cleared by clickClear.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) return;
        setClearVisible(!TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Done is consumed even when the field is empty, so an empty submit does nothing and the IME
     * does not handle it; any other action returns false and gets default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE){
            if (!TextUtils.isEmpty(mSearchEtv.getText().toString())){
                // Captured as a String before Linkify runs, because addLinks attaches link spans
                // to the field's Editable.
                String url = mSearchEtv.getText().toString();
                // Linkify reports whether the entered text contains a web URL
                boolean hasUrl = Linkify.addLinks(mSearchEtv.getText(), Linkify.WEB_URLS);
                if (enterListener != null){
                    enterListener.onSearch(hasUrl,url);
                }
                // The keyboard closes only after a nonempty submit.
                hideKeyboard();
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.browser_safe_notification_enable_tv)
    public void clickEnable(){
        // The enable layout is hidden before the listener runs, whether or not a listener is set.
        setEnableLayoutVisible(true);
        if (enableListener != null){
            enableListener.onEnable();
        }
    }

    /**
     * Empty on purpose: having a click handler makes the view clickable, so taps on it are
     * consumed and do not reach the views beneath.
     */
    @OnClick(R.id.browser_safe_notification_enable_layout)
    public void clickEnableLayout(){

    }

    @OnClick(R.id.browser_safe_search_clear_layout)
    public void clickClear(){
        mSearchEtv.setText("");
        setClearVisible(false);
    }

    /**
     * Returning true consumes the touch. The binding calls this for every MotionEvent of a
     * gesture, so onClose can run several times for one touch.
     */
    @OnTouch(R.id.browser_safe_search_touch_layout)
    public boolean touchClose(){
        if (closeListener != null){
            closeListener.onClose();
        }
        return true;
    }

    @OnClick(R.id.browser_safe_search_icon_layout)
    public void clickSearchIcon(){
        // The search icon opens the browser settings screen instead of starting a search.
        getContext().startActivity(new Intent(getContext(), BrowserSafeSettingActivity.class));
    }

    /**
     * Empty on purpose, like clickEnableLayout: it makes the bar consume taps so they do not reach
     * the touch layout behind it.
     */
    @OnClick(R.id.browser_safe_search_bar_layout)
    public void clickSearchBar(){

    }

    /**
     * All three listeners are optional; every use checks for null, so unset events are dropped.
     */
    private EnableListener enableListener;
    private CloseListener closeListener;
    private EnterListener enterListener;

    public void setOnEnableClickListener(EnableListener _listener){
        this.enableListener = _listener;
    }

    public void setOnCloseClickListener(CloseListener _listener){
        this.closeListener = _listener;
    }

    public void setOnEnterClickListener(EnterListener _listener){
        this.enterListener = _listener;
    }

    public interface EnableListener {
        void onEnable();
    }

    public interface CloseListener{
        void onClose();
    }

    /**
     * Reports the two ways a search starts: tapping a hot word, or submitting typed text with a
     * flag from Linkify's URL check.
     */
    public interface EnterListener{
        void onHotWordClick(HotWord _item);
        void onSearch(boolean isUrl,String keyword);
    }
}
