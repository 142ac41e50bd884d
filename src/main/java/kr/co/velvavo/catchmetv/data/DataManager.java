/*
 * Turns server XML into content lists and per-type location lists, and rescales fonts, sizes,
 * margins and padding from a 1440 by 2560 reference layout to the current screen. It is one shared
 * instance, and setDeviceScale must run first because every scaling method reads the density and
 * scale it stores. Views are resized recursively through setResizeViewFromDeviceScale, and each
 * view is tagged once done so a later pass skips it. The nested GeoInfoType enum maps location
 * type codes to labels and drawable resources.
 */
package kr.co.velvavo.catchmetv.data;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.contents.GeometryInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the scale fields below.
     */
    private static DataManager instance = new DataManager();

    public static DataManager getInstance()
    {
        return instance;
    }

    /**
     * Screen density from setDeviceScale. It starts at zero, so scaling results mean nothing until
     * setDeviceScale has run.
     */
    private float newDensity;
    /**
     * Smaller of the width and height ratios against the reference size. For example, a 720 by
     * 1280 screen gives min(0.5, 0.5) = 0.5.
     */
    private float deviceScale;

    public boolean mEnableUpdateConfirm = false;

    private DataManager()
    {

    }

    // 컨텐츠 리스트 생성
    public List<ContentsListInfo> createContentsList(String xml) throws Exception
    {
        // A negative count tells the overload to read the count from the XML's "total" element.
        return createContentsList(xml, -1);
    }
    // 컨텐츠 리스트 생성
    public List<ContentsListInfo> createContentsList(String xml, int listMaxCount) throws Exception
    {
        List<ContentsListInfo> listInfo = new ArrayList<>();
        Element root = CommonXmlLib.getXmlRootNodeFromString(xml);

        // Only a negative argument triggers the lookup, so a caller can pass zero or a positive
        // count to override the value in the document.
        if ( listMaxCount < 0 ) listMaxCount = CommonXmlLib.getElementsTextContentByInteger(root, "total");

        // getElementsByTagName matches "material" elements at any depth, in document order, so the
        // list keeps server order. No matches gives an empty list.
        NodeList nodeList = root.getElementsByTagName("material");

        int nodeCount = nodeList.getLength();
        for ( int i=0; i < nodeCount; i++ )
        {
            ContentsListInfo cli = new ContentsListInfo();
            // Every entry gets the same max count, whether it was passed in or read from "total".
            cli.loadFromXml(nodeList.item(i), listMaxCount);
            listInfo.add(cli);
        }

        return listInfo;
    }

    // 위치정보 데이터 생성
    public Map<String, List<GeometryInfo>> createGeometryList(String xml) throws Exception
    {
        // Groups entries by their geometry type string. Key order follows HashMap rules, but each
        // list keeps document order.
        Map<String, List<GeometryInfo>> map = new HashMap<>();

        Element root = CommonXmlLib.getXmlRootNodeFromString(xml);
        NodeList nodeList = root.getElementsByTagName( "geometry" );
        int nodeCount = nodeList.getLength();

        for ( int i=0; i < nodeCount; i++ )
        {
            GeometryInfo gi = new GeometryInfo();
            gi.loadFromXml(nodeList.item(i));

            String typeKey = gi.getGeometryType();
            // Creates a group the first time a type appears, so entries with the same type share
            // one list.
            if ( map.get(typeKey) == null ) map.put(typeKey, new ArrayList<>());
            map.get(typeKey).add(gi);
        }

        return map;
    }

    public void setDeviceScale(Context context)
    {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        newDensity = metrics.density;
        // Fitting the tighter axis keeps the layout inside the screen on both axes. For example,
        // 1080 by 2400 gives min(0.75, 0.9375) = 0.75.
        deviceScale = Math.min( metrics.widthPixels / 1440f, metrics.heightPixels / 2560f );
    }
    public float setTextFontSize(TextView target, float srcFontSize)
    {
        // The factor is (3.5 / density) × deviceScale. With source 14, density 2 and scale 0.5,
        // this gives 14 × 1.75 × 0.5 = 12.25 dp.
        float fontSize = srcFontSize * (3.5f / newDensity) * deviceScale;
        target.setTextSize( TypedValue.COMPLEX_UNIT_DIP, fontSize );
        // Returns the pixel size the TextView ended up with, not the dp value computed above.
        return target.getTextSize();
    }
    /**
     * Same formula as the TextView overload, but it converts to pixels for the Paint itself and
     * returns the dp value instead.
     */
    public float setTextFontSize(Context context, Paint target, float srcFontSize)
    {
        float fontSize = srcFontSize * (3.5f / newDensity) * deviceScale;
        target.setTextSize( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, context.getResources().getDisplayMetrics()) );
        target.setAntiAlias(true);

        return fontSize;
    }
    public int getResizeValueFromDeviceScale(float srcValue, DisplayMetrics metrics)
    {
        // Scales a dp value by the same factor and returns whole pixels. The int cast truncates,
        // so 10 dp at density 2 and scale 0.5 gives 17.5 px, then 17.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, srcValue * (3.5f / newDensity * deviceScale), metrics);
    }
    // 디자인을 제작할때 사용된 이미지 해상도 대비 현재 기기 해상도 비율을 이용해서 margin, padding, layout_width 비율 조정
    private void setViewSizeFromDeviceScale(View source)
    {
        // 해당 코드로 재설정 여부를 확인
        if ( source.getContext().getString(R.string.tag_key_view).equals( source.getTag(R.string.tag_key_view)) ) return;

        // Same factor as the font methods. Each pixel value below is divided by density and then
        // multiplied back by applyDimension, so in effect a pixel value is multiplied by this
        // ratio.
        float ratio = 3.5f / newDensity * deviceScale;

        boolean changeMargin = false;
        boolean changeLayout = false;

        // margin 설정
        ViewGroup.LayoutParams layout = source.getLayoutParams();
        // Only positive sizes are scaled, so match_parent and wrap_content (both negative) and
        // zero keep their meaning. For example, 300 px at density 2 and scale 0.5 gives 300 / 2 ×
        // 0.875 = 131.25 dp, which is 262 px.
        if ( layout.width > 0 )
        {
            layout.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.width / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
            changeLayout = true;
        }

        if ( layout.height > 0 )
        {
            layout.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.height / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
            changeLayout = true;
        }

        if (layout instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layout;
            // If any margin is non-zero, all four are scaled, including negative ones. If all four
            // are zero, nothing is touched.
            if (mlp.leftMargin != 0 || mlp.topMargin != 0 || mlp.rightMargin != 0 || mlp.bottomMargin != 0)
            {
                mlp.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mlp.leftMargin / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
                mlp.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mlp.topMargin / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
                mlp.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,mlp. rightMargin / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
                mlp.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mlp.bottomMargin / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
                changeMargin = true;
            }
        }

        // The params are only reassigned when something changed, which avoids a needless layout
        // request.
        if ( changeLayout || changeMargin ) source.setLayoutParams( layout );

        // padding 설정
        int paddingLeft = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, source.getPaddingLeft() / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
        int paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, source.getPaddingTop() / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
        int paddingRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, source.getPaddingRight() / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
        int paddingBottom = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, source.getPaddingBottom() / newDensity * ratio, source.getContext().getResources().getDisplayMetrics());
        // All-zero padding is left alone. Otherwise all four sides are set together.
        if ( paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0 )
            source.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Marks the view as scaled. The check at the top then returns early on a second pass, so
        // sizes are never scaled twice.
        source.setTag(R.string.tag_key_view, source.getContext().getString(R.string.tag_key_view));
    }
    // 디자인을 제작할때 사용된 이미지 해상도 대비 현재 기기 해상도 비율을 이용해서 자식 View의 폰트 사이즈, margin, padding, layout_width 비율 조정
    public void setResizeViewFromDeviceScale(View source)
    {
        // Only the children are resized, never the root passed in. Each child gets its font scaled
        // first, then its own size, then its subtree.
        if ( source instanceof ViewGroup )
        {
            ViewGroup vg = (ViewGroup)source;
            int childCount = vg.getChildCount();
            for ( int i=0; i < childCount; i++ )
            {
                View child = vg.getChildAt(i);
                // The font tag works the same way as the view tag, so a TextView's text size is
                // shrunk or grown only once even if this runs again on the same tree.
                if ( child instanceof TextView && !source.getContext().getString(R.string.tag_key_font).equals( child.getTag(R.string.tag_key_font)) )
                {
                    TextView tv = (TextView)child;
                    // getTextSize is in pixels, so dividing by density turns it into the dp-like
                    // source value that setTextFontSize expects.
                    setTextFontSize(tv, tv.getTextSize() / newDensity);
                    child.setTag(R.string.tag_key_font, source.getContext().getString(R.string.tag_key_font));
                }

                setViewSizeFromDeviceScale(child);
                setResizeViewFromDeviceScale(child);
            }
        }
    }

    /**
     * Each constant carries the server code for one location type. gtNone holds an empty code and
     * is the fallback.
     */
    public enum GeoInfoType
    {
        gtNone(""),
        gtUsedSale("G09"),
        gtVideoPoint("G00"),
        gtFishingPoint("G01"),
        gtFishingShop("G02"),
        gtRestaurant("G03"),
        gtLodge("G04"),
        gtEvent("G05"),
        gtEquip("G06"),
        gtPerformance("G07"),
        gtEtc("G08");

        private String mValue = "";

        GeoInfoType(String value)
        {
            mValue = value;
        }

        public String getValue()
        {
            return mValue;
        }

        /**
         * gtNone and gtEvent both return an empty label.
         */
        public String getTypeText()
        {
            switch (this)
            {
                case gtNone:
                    return "";
                case gtVideoPoint:
                    return "영상";
                case gtFishingPoint:
                    return "포인트";
                case gtFishingShop:
                    return "낚시샵";
                case gtRestaurant:
                    return "맛집";
                case gtLodge:
                    return "숙박";
                case gtEvent:
                    return "";
                case gtEquip:
                    return "장비&채비";
                case gtPerformance:
                    return "조황";
                case gtEtc:
                    return "이것저것";
                case gtUsedSale:
                    return "중고거래";
            }

            return "";
        }

        /**
         * gtEquip, gtPerformance and gtEtc have no case here and fall to the default image.
         * gtUsedSale shares the fishing-shop image.
         */
        public int getDefaultImageResID()
        {
            switch (this)
            {
                case gtNone:
                default:
                    return R.drawable.noimg_none;
                case gtVideoPoint:
                    return R.drawable.noimg_video;
                case gtFishingPoint:
                    return R.drawable.noimg_point;
                case gtFishingShop:
                    return R.drawable.noimg_fishingstore;
                case gtRestaurant:
                    return R.drawable.noimg_restaurant;
                case gtLodge:
                    return R.drawable.noimg_hotel;
                case gtEvent:
                    return R.drawable.noimg_event;
                case gtUsedSale:
                    return R.drawable.noimg_fishingstore;
            }
        }
        /**
         * gtEvent has no marker case and gets the default image.
         */
        public int getMapMarkerIconResID()
        {
            switch (this)
            {
                case gtNone:
                default:
                    return R.drawable.noimg_none;
                case gtVideoPoint:
                    return R.drawable.pointer_video;
                case gtFishingPoint:
                    return R.drawable.pointer_point;
                case gtFishingShop:
                    return R.drawable.pointer_fishingstore;
                case gtRestaurant:
                    return R.drawable.pointer_restaurant;
                case gtLodge:
                    return R.drawable.pointer_hotel;
                case gtEquip:
                    return R.drawable.pointer_equipment;
                case gtPerformance:
                    return R.drawable.pointer_performance;
                case gtEtc:
                    return R.drawable.pointer_etc;
                case gtUsedSale:
                    return R.drawable.pointer_used;
            }
        }
        /**
         * gtVideoPoint, gtEvent and gtUsedSale fall to the default image.
         */
        public int getCategoryIconResID()
        {
            switch (this)
            {
                case gtNone:
                default:
                    return R.drawable.noimg_none;
                case gtFishingPoint:
                    return R.drawable.point;
                case gtFishingShop:
                    return R.drawable.shop;
                case gtRestaurant:
                    return R.drawable.food;
                case gtLodge:
                    return R.drawable.stay;
                case gtEquip:
                    return R.drawable.equipment;
                case gtPerformance:
                    return R.drawable.performance;
                case gtEtc:
                    return R.drawable.etc;
            }
        }

        /**
         * Matches the code ignoring case and returns the first constant that matches, in
         * declaration order. An unknown or null code returns gtNone, because
         * equalsIgnoreCase(null) is false.
         */
        static public GeoInfoType getType(String value)
        {
            for ( GeoInfoType type : values() )
            {
                if ( type.getValue().equalsIgnoreCase(value) ) return type;
            }

            return gtNone;
        }
    }
}
