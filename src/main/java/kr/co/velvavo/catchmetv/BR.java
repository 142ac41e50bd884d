/*
 * Holds integer ids 0 to 18 for binding variable names, one constant per name in alphabetical
 * order. DataBinderMapperImpl's InnerBrLookup maps the same numbers back to these names, so both
 * must change together when a name is added or renumbered.
 */
package kr.co.velvavo.catchmetv;

public class BR {
  public static final int _all = 0;

  public static final int contentsDetailFragment = 1;

  public static final int contentsKeyFrameFragment = 2;

  public static final int contentsMenuFragment = 3;

  public static final int contentsRelatedFragment = 4;

  public static final int contentsReplyFragment = 5;

  public static final int fragmentNavigatorBase = 6;

  /**
   * Spelled fragmentSlideMeu here and in the reverse lookup; the two spellings must stay
   * identical.
   */
  public static final int fragmentSlideMeu = 7;

  public static final int fragmentUploadData = 8;

  public static final int logoActivity = 9;

  public static final int mainActivity = 10;

  public static final int parentFragmentCommunity = 11;

  public static final int parentFragmentContents = 12;

  public static final int parentFragmentHome = 13;

  public static final int parentFragmentUsedSale = 14;

  public static final int recommendContentsViewPagerAdapter = 15;

  public static final int subscribeListFragment = 16;

  public static final int talkListFragment = 17;

  public static final int topChannelFragment = 18;
}
