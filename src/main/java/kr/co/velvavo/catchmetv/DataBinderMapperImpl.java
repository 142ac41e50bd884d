/*
 * Maps the app's 22 data-binding layouts to their binding classes and back. getDataBinder turns an
 * R.layout id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string, and constructs the matching binding.
 * getLayoutId goes the other way from a tag to a layout id, and convertBrIdToString turns BR ids
 * into names. The three lookup tables are filled in static initializers and only read afterward;
 * layouts or ids this mapper does not know yield null or 0.
 */
package kr.co.velvavo.catchmetv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.databinding.ActivityLogoBindingImpl;
import kr.co.velvavo.catchmetv.databinding.ActivityMainBindingImpl;
import kr.co.velvavo.catchmetv.databinding.AdapterContentsLargeListBindingImpl;
import kr.co.velvavo.catchmetv.databinding.AdapterRecommendImageBindingImpl;
import kr.co.velvavo.catchmetv.databinding.AdapterRecommendTagBindingImpl;
import kr.co.velvavo.catchmetv.databinding.AdapterRecommendTitleBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentContentsDetailBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentContentsKeyframeBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentContentsListBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentContentsMenuBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentContentsRelatedBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentContentsReplyBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentNavigatorBaseBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentSlideMenuBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentSubscribeListBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentTalkListBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentTopChannelBindingImpl;
import kr.co.velvavo.catchmetv.databinding.FragmentUploadDataBindingImpl;
import kr.co.velvavo.catchmetv.databinding.ParentFragmentCommunityBindingImpl;
import kr.co.velvavo.catchmetv.databinding.ParentFragmentContentsBindingImpl;
import kr.co.velvavo.catchmetv.databinding.ParentFragmentHomeBindingImpl;
import kr.co.velvavo.catchmetv.databinding.ParentFragmentUsedSaleBindingImpl;

/**
 * Extends the androidx DataBinderMapper; each override answers only for this app's layouts and BR
 * ids and returns null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers 1 to 22 key the switch in getDataBinder; they start at 1 because a
   * miss in INTERNAL_LAYOUT_ID_LOOKUP reads as 0, so 0 must never name a layout.
   */
  private static final int LAYOUT_ACTIVITYLOGO = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ADAPTERCONTENTSLARGELIST = 3;

  private static final int LAYOUT_ADAPTERRECOMMENDIMAGE = 4;

  private static final int LAYOUT_ADAPTERRECOMMENDTAG = 5;

  private static final int LAYOUT_ADAPTERRECOMMENDTITLE = 6;

  private static final int LAYOUT_FRAGMENTCONTENTSDETAIL = 7;

  private static final int LAYOUT_FRAGMENTCONTENTSKEYFRAME = 8;

  private static final int LAYOUT_FRAGMENTCONTENTSLIST = 9;

  private static final int LAYOUT_FRAGMENTCONTENTSMENU = 10;

  private static final int LAYOUT_FRAGMENTCONTENTSRELATED = 11;

  private static final int LAYOUT_FRAGMENTCONTENTSREPLY = 12;

  private static final int LAYOUT_FRAGMENTNAVIGATORBASE = 13;

  private static final int LAYOUT_FRAGMENTSLIDEMENU = 14;

  private static final int LAYOUT_FRAGMENTSUBSCRIBELIST = 15;

  private static final int LAYOUT_FRAGMENTTALKLIST = 16;

  private static final int LAYOUT_FRAGMENTTOPCHANNEL = 17;

  private static final int LAYOUT_FRAGMENTUPLOADDATA = 18;

  private static final int LAYOUT_PARENTFRAGMENTCOMMUNITY = 19;

  private static final int LAYOUT_PARENTFRAGMENTCONTENTS = 20;

  private static final int LAYOUT_PARENTFRAGMENTHOME = 21;

  private static final int LAYOUT_PARENTFRAGMENTUSEDSALE = 22;

  /**
   * Maps R.layout ids to the internal numbers above; the capacity 22 matches the entries put
   * below, and SparseIntArray.get returns 0 for an id that was never put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each put pairs a layout resource with its constant; adding a layout needs an entry here, a
    // case in getDataBinder and a tag entry in InnerLayoutIdLookup, or one of the lookups returns
    // null or 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logo, LAYOUT_ACTIVITYLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contents_large_list, LAYOUT_ADAPTERCONTENTSLARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recommend_image, LAYOUT_ADAPTERRECOMMENDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recommend_tag, LAYOUT_ADAPTERRECOMMENDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recommend_title, LAYOUT_ADAPTERRECOMMENDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_detail, LAYOUT_FRAGMENTCONTENTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_keyframe, LAYOUT_FRAGMENTCONTENTSKEYFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_list, LAYOUT_FRAGMENTCONTENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_menu, LAYOUT_FRAGMENTCONTENTSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_related, LAYOUT_FRAGMENTCONTENTSRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contents_reply, LAYOUT_FRAGMENTCONTENTSREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigator_base, LAYOUT_FRAGMENTNAVIGATORBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slide_menu, LAYOUT_FRAGMENTSLIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_list, LAYOUT_FRAGMENTSUBSCRIBELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk_list, LAYOUT_FRAGMENTTALKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_channel, LAYOUT_FRAGMENTTOPCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_data, LAYOUT_FRAGMENTUPLOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_fragment_community, LAYOUT_PARENTFRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_fragment_contents, LAYOUT_PARENTFRAGMENTCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_fragment_home, LAYOUT_PARENTFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parent_fragment_used_sale, LAYOUT_PARENTFRAGMENTUSEDSALE);
  }

  /**
   * Builds the binding for a single-root layout: looks up the internal number, requires a tag on
   * the root view, then matches that tag against the layout's own tag string before constructing.
   * For example, R.layout.activity_main gives 2, and a root view tagged "layout/activity_main_0"
   * returns a new ActivityMainBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from the SparseIntArray, which skips the whole block and
    // reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // getTag reads the root view's plain tag, which must hold the "layout/<name>_0" string
      // compared in the cases below.
      final Object tag = view.getTag();
      // A view without any tag is rejected before the switch with a RuntimeException rather than a
      // null result, so a missing tag is never mistaken for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact equals match on the tag string builds the
      // binding, and any other tag throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGO: {
          // equals is called on the literal, so a non-String tag simply fails the match and
          // reaches the throw; a tag of "layout/activity_logo_1", for instance, is rejected.
          if ("layout/activity_logo_0".equals(tag)) {
            return new ActivityLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCONTENTSLARGELIST: {
          if ("layout/adapter_contents_large_list_0".equals(tag)) {
            return new AdapterContentsLargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_contents_large_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECOMMENDIMAGE: {
          if ("layout/adapter_recommend_image_0".equals(tag)) {
            return new AdapterRecommendImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recommend_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECOMMENDTAG: {
          if ("layout/adapter_recommend_tag_0".equals(tag)) {
            return new AdapterRecommendTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recommend_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECOMMENDTITLE: {
          if ("layout/adapter_recommend_title_0".equals(tag)) {
            return new AdapterRecommendTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recommend_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSDETAIL: {
          if ("layout/fragment_contents_detail_0".equals(tag)) {
            return new FragmentContentsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSKEYFRAME: {
          if ("layout/fragment_contents_keyframe_0".equals(tag)) {
            return new FragmentContentsKeyframeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_keyframe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSLIST: {
          if ("layout/fragment_contents_list_0".equals(tag)) {
            return new FragmentContentsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSMENU: {
          if ("layout/fragment_contents_menu_0".equals(tag)) {
            return new FragmentContentsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSRELATED: {
          if ("layout/fragment_contents_related_0".equals(tag)) {
            return new FragmentContentsRelatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_related is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSREPLY: {
          if ("layout/fragment_contents_reply_0".equals(tag)) {
            return new FragmentContentsReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contents_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATORBASE: {
          if ("layout/fragment_navigator_base_0".equals(tag)) {
            return new FragmentNavigatorBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigator_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDEMENU: {
          if ("layout/fragment_slide_menu_0".equals(tag)) {
            return new FragmentSlideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slide_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBELIST: {
          if ("layout/fragment_subscribe_list_0".equals(tag)) {
            return new FragmentSubscribeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTALKLIST: {
          if ("layout/fragment_talk_list_0".equals(tag)) {
            return new FragmentTalkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talk_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPCHANNEL: {
          if ("layout/fragment_top_channel_0".equals(tag)) {
            return new FragmentTopChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADDATA: {
          if ("layout/fragment_upload_data_0".equals(tag)) {
            return new FragmentUploadDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_data is invalid. Received: " + tag);
        }
        case  LAYOUT_PARENTFRAGMENTCOMMUNITY: {
          if ("layout/parent_fragment_community_0".equals(tag)) {
            return new ParentFragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parent_fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_PARENTFRAGMENTCONTENTS: {
          if ("layout/parent_fragment_contents_0".equals(tag)) {
            return new ParentFragmentContentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parent_fragment_contents is invalid. Received: " + tag);
        }
        case  LAYOUT_PARENTFRAGMENTHOME: {
          if ("layout/parent_fragment_home_0".equals(tag)) {
            return new ParentFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parent_fragment_home is invalid. Received: " + tag);
        }
        // Last case; a layout number that has an entry in the lookup table but no branch here
        // leaves the switch and returns null.
        case  LAYOUT_PARENTFRAGMENTUSEDSALE: {
          if ("layout/parent_fragment_used_sale_0".equals(tag)) {
            return new ParentFragmentUsedSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parent_fragment_used_sale is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP and for numbers without a
    // case, so callers get null for layouts this mapper does not build.
    return null;
  }

  /**
   * Multi-root variant: validates the array and the first view's tag, but no layout here is built
   * from several views, so it returns null for every layout id once the checks pass.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; an untagged first view throws RuntimeException for a
      // known layout, while an unknown layout id skips the check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id through InnerLayoutIdLookup:
   * "layout/fragment_talk_list_0" gives R.layout.fragment_talk_list, while null or any unlisted
   * tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The table lives in a nested holder class, whose static block runs when that class is first
    // used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id from InnerBrLookup, for example 7 gives "fragmentSlideMeu"; an id
   * outside 0 to 18 gives null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one further mapper, from the androidx base adapters library, in an ArrayList sized for
   * that single entry; each call builds a fresh list and mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table for the BR constants: each key equals a BR field's value and each string that
   * field's name, so the 19 entries here must change together with BR.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 covers keys 0 to 18.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Key 0 is the _all entry, matching BR._all.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentsDetailFragment");
      sKeys.put(2, "contentsKeyFrameFragment");
      sKeys.put(3, "contentsMenuFragment");
      sKeys.put(4, "contentsRelatedFragment");
      sKeys.put(5, "contentsReplyFragment");
      sKeys.put(6, "fragmentNavigatorBase");
      // Spelled fragmentSlideMeu, exactly as the BR field is.
      sKeys.put(7, "fragmentSlideMeu");
      sKeys.put(8, "fragmentUploadData");
      sKeys.put(9, "logoActivity");
      sKeys.put(10, "mainActivity");
      sKeys.put(11, "parentFragmentCommunity");
      sKeys.put(12, "parentFragmentContents");
      sKeys.put(13, "parentFragmentHome");
      sKeys.put(14, "parentFragmentUsedSale");
      sKeys.put(15, "recommendContentsViewPagerAdapter");
      sKeys.put(16, "subscribeListFragment");
      sKeys.put(17, "talkListFragment");
      sKeys.put(18, "topChannelFragment");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id, the inverse of the tag checks in
   * getDataBinder; a key here must equal the literal in the matching case for both directions to
   * agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With 22 as the initial capacity, the HashMap rounds its table up to 32 buckets with a resize
     * threshold of 24, so all 22 entries fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Every key uses the layout file's name with a _0 suffix, the same form as the tags compared
      // in getDataBinder.
      sKeys.put("layout/activity_logo_0", R.layout.activity_logo);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/adapter_contents_large_list_0", R.layout.adapter_contents_large_list);
      sKeys.put("layout/adapter_recommend_image_0", R.layout.adapter_recommend_image);
      sKeys.put("layout/adapter_recommend_tag_0", R.layout.adapter_recommend_tag);
      sKeys.put("layout/adapter_recommend_title_0", R.layout.adapter_recommend_title);
      sKeys.put("layout/fragment_contents_detail_0", R.layout.fragment_contents_detail);
      sKeys.put("layout/fragment_contents_keyframe_0", R.layout.fragment_contents_keyframe);
      sKeys.put("layout/fragment_contents_list_0", R.layout.fragment_contents_list);
      sKeys.put("layout/fragment_contents_menu_0", R.layout.fragment_contents_menu);
      sKeys.put("layout/fragment_contents_related_0", R.layout.fragment_contents_related);
      sKeys.put("layout/fragment_contents_reply_0", R.layout.fragment_contents_reply);
      sKeys.put("layout/fragment_navigator_base_0", R.layout.fragment_navigator_base);
      sKeys.put("layout/fragment_slide_menu_0", R.layout.fragment_slide_menu);
      sKeys.put("layout/fragment_subscribe_list_0", R.layout.fragment_subscribe_list);
      sKeys.put("layout/fragment_talk_list_0", R.layout.fragment_talk_list);
      sKeys.put("layout/fragment_top_channel_0", R.layout.fragment_top_channel);
      sKeys.put("layout/fragment_upload_data_0", R.layout.fragment_upload_data);
      sKeys.put("layout/parent_fragment_community_0", R.layout.parent_fragment_community);
      sKeys.put("layout/parent_fragment_contents_0", R.layout.parent_fragment_contents);
      sKeys.put("layout/parent_fragment_home_0", R.layout.parent_fragment_home);
      sKeys.put("layout/parent_fragment_used_sale_0", R.layout.parent_fragment_used_sale);
    }
  }
}
