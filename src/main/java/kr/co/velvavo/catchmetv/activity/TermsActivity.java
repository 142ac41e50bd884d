/*
 * Shows one terms or policy page, chosen by the Serializable "TERMS_TYPE" intent extra.
 * initializeWidget adds the navigator fragment through a transaction and prepares a web view and a
 * scrollable text view. initialize then fills one of the two: the location, service and privacy
 * types load a remote page into the web view, and the two event types render an HTML string
 * resource in the text view. Dragging the scroll view moves the navigator container along with the
 * touch.
 */
package kr.co.velvavo.catchmetv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout;
import kr.co.velvavo.catchmetv.component.TouchScrollView;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.listener.TermsType;

/**
 * 약관, 정책 액티비티
 */
public class TermsActivity extends BaseActivity
{
    private NavigatorBaseFragment mNavigatorFragment;
    private FrameTranslateLayout mFlNavigatorFragmentContainer;
    private TouchScrollView mTouchScrollView;
    private TextView mTvTermsText;
    private WebView wbTerms;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);

        initializeWidget();

        initialize();
    }
    
    /**
     * 초기화
     */
    private void initialize()
    {
        // commit only schedules the transaction, so this work is posted to run later on the main
        // thread instead of inside onCreate. That keeps the navigator's listener and title calls
        // after the scheduled transaction.
        new Handler().post(() -> {
            mNavigatorFragment.setOnBackButtonClickListener(v -> {
                onBackPressed();
            });

            // A type other than the five handled below leaves the title and both views as the
            // layout defined them.
            TermsType termsType = (TermsType) getIntent().getSerializableExtra("TERMS_TYPE");

            // For the three remote pages the web view replaces the scroll view, and the page is
            // requested with postUrl and no body.
            if(termsType.equals(TermsType.TT_POSITION) == true) {
                wbTerms.setVisibility(View.VISIBLE);
                mTouchScrollView.setVisibility(View.GONE);
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.position_terms_title));
                wbTerms.postUrl("http://www.video-service.example/policy/location.html", null);
            }
            else if(termsType.equals(TermsType.TT_SERVICE) == true){
                wbTerms.setVisibility(View.VISIBLE);
                mTouchScrollView.setVisibility(View.GONE);
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.service_terms_title));
                wbTerms.postUrl("http://www.video-service.example/policy/service.html", null);
            }
            else if(termsType.equals(TermsType.TT_USER) == true) {
                wbTerms.setVisibility(View.VISIBLE);
                mTouchScrollView.setVisibility(View.GONE);
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.user_terms_title));
                wbTerms.postUrl("http://www.video-service.example/policy/privacy.html", null);
            }
            else if(termsType.equals(TermsType.TT_EVENT_INFO) == true) {
                // The event types hide the web view and show the text view; Html.fromHtml turns
                // the resource's markup into styled text.
                wbTerms.setVisibility(View.GONE);
                mTouchScrollView.setVisibility(View.VISIBLE);
                String data = getResources().getString(R.string.event_information);
                mTvTermsText.setText(Html.fromHtml(data));
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.event_title_information));
            }
            else if(termsType.equals(TermsType.TT_EVENT_TERMS) == true) {
                wbTerms.setVisibility(View.GONE);
                mTouchScrollView.setVisibility(View.VISIBLE);
                String data = getResources().getString(R.string.event_terms);
                mTvTermsText.setText(Html.fromHtml(data));
                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.event_title_terms));
            }
        });
    }
    
    /**
     * 위젯 초기화
     */
    private void initializeWidget()
    {
        // 프라그먼트 컨테이너 정보를 등록한다.
        mFlNavigatorFragmentContainer = (FrameTranslateLayout) findViewById(R.id.fl_navigator_fragment_container);
        
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // 네비게이션 프라그먼트를 추가한다.
        if(mNavigatorFragment == null) mNavigatorFragment = new NavigatorBaseFragment();
        fragmentTransaction.replace(R.id.fl_navigator_fragment_container, mNavigatorFragment);
        
        fragmentTransaction.commit();

        mTouchScrollView = (TouchScrollView) findViewById(R.id.sv_term);
        mTouchScrollView.setOnTouchMoveListener(new TouchScrollView.OnTouchMoveListener()
        {
            @Override
            public void onTouchMove(float translate)
            {
                // Each move translates the navigator container's top by the touch amount; on
                // release translateWithLayout is called for the same top edge.
                mFlNavigatorFragmentContainer.translate(FrameTranslateLayout.VerticalTranslateSet.VtsTop, translate);
            }

            @Override
            public void onTouchStart()
            {

            }

            @Override
            public void onTouchEnd()
            {
                mFlNavigatorFragmentContainer.translateWithLayout(FrameTranslateLayout.VerticalTranslateSet.VtsTop);
            }
        });

        mTvTermsText = (TextView) findViewById(R.id.terms_text);

        wbTerms = (WebView) findViewById(R.id.wb_terms);
        // Passing true clears disk files as well as memory, so each opening fetches the page
        // again. Wide viewport with overview mode fits the page to the screen width, and utf-8
        // applies to pages that declare no encoding.
        wbTerms.clearCache(true);
        wbTerms.getSettings().setUseWideViewPort(true);
        wbTerms.getSettings().setLoadWithOverviewMode(true);
        wbTerms.setFocusableInTouchMode(false);
        wbTerms.getSettings().setDefaultTextEncodingName("utf-8");
        WebChromeClient myWebChromeClient = new WebChromeClient();
        wbTerms.setWebChromeClient(myWebChromeClient);
    }
}
