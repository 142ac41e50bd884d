/*
 * Extends the Maps SupportMapFragment so a listener learns when a touch on the map starts and
 * ends. onCreateView places the map's own view inside a FrameLayout subclass that sees each touch
 * before the map does. getView returns the inner map view, not that wrapper.
 */
package kr.co.velvavo.catchmetv.fragment.gps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class TouchSupportMapFragment extends SupportMapFragment
{
    private View mSupportMapFragment;
    private TouchableWrapper mTouchView;
    private TouchSupportMapFragmentListener mTouchSupportMapFragmentListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        mSupportMapFragment = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(mSupportMapFragment);
        return mTouchView;
    }

    @Override
    public View getView()
    {
        // Callers get the inner map view, while the wrapper stays the fragment's root.
        return mSupportMapFragment;
    }


    // Wraps the map view so touch down/up events can be reported to the listener
    private class TouchableWrapper extends FrameLayout
    {
        public TouchableWrapper(Context context)
        {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event)
        {
            // getAction() is compared whole, so only the exact down and up actions are reported;
            // pointer and cancel actions are not.
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if(mTouchSupportMapFragmentListener != null)
                    mTouchSupportMapFragmentListener.onTouchDown();
            }
            else if(event.getAction() == MotionEvent.ACTION_UP)
            {
                if(mTouchSupportMapFragmentListener != null)
                    mTouchSupportMapFragmentListener.onTouchUp();
            }
            // The event is always passed on and its result returned, so the map still handles the
            // gesture and the listener cannot consume it.
            return super.dispatchTouchEvent(event);
        }
    }



    public void setTouchSupportMapFragmentListener(TouchSupportMapFragmentListener touchSupportMapFragmentListener) {
        mTouchSupportMapFragmentListener = touchSupportMapFragmentListener;
    }


    public interface TouchSupportMapFragmentListener
    {
        void onTouchDown();
        void onTouchUp();
    }
}
