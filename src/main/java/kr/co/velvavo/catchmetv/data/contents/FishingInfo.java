package kr.co.velvavo.catchmetv.data.contents;

import android.content.Context;

import java.io.Serializable;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 컨텐츠 제작 당시의 낚시 정보를 기록한다.
 */
public class FishingInfo implements Serializable
{
	/** 직렬화 ID */
	private static final long serialVersionUID = -8818356729383971985L;

	public String mCategoryID;				// 카테고리 ID
	public String mCategoryName;			// 카테고리 이름
	public String mFishingDate;				// 낚시한 날짜, '20160130' 과 같은 문자열
	public String mFishingWeather;			// 낚시 당시 날씨, '맑음이에요' 등
	public String mFishingArrangements;		// 낚시 장소, '1급수 하천, OO님 레이크, OO 보트낚시터, 여수 출조 등'
	public String mFishName;				// 물고기 이름

	/**
	 * XML 객체에서 낚시 정보를 로드한다.
	 * @param ndeParent XML 객체 노드
	 */
	public void loadFromXml(Node ndeParent)
	{
		// mCategoryID is not read from the node. It keeps whatever was set directly or copied by
		// initialize.
		mCategoryName = CommonXmlLib.getElementsTextContentByString(ndeParent, "category_nm");
		mFishingDate = CommonXmlLib.getElementsTextContentByString(ndeParent, "fishing_date");
		mFishingWeather = CommonXmlLib.getElementsTextContentByString(ndeParent, "fishing_weather");
		mFishingArrangements = CommonXmlLib.getElementsTextContentByString(ndeParent, "fishing_arrangements");
		mFishName = CommonXmlLib.getElementsTextContentByString(ndeParent, "fish_nm");
	}

	/**
	 * 다른 낚시 정보에서 복사한다.
	 * @param srcFishingInfo 복사할 낚시 정보
	 */
	public void initialize(FishingInfo srcFishingInfo)
	{
		// The references are copied, not the values. Strings are immutable, so later edits to one
		// object's fields do not affect the other.
		mCategoryID = srcFishingInfo.mCategoryID;
		mCategoryName = srcFishingInfo.getCategoryName();
		mFishingDate = srcFishingInfo.mFishingDate;
		mFishingWeather = srcFishingInfo.getFishingWeather();
		mFishingArrangements = srcFishingInfo.getFishingArrangements();
		mFishName = srcFishingInfo.getFishName();
	}

	/**
	 * 낚시 정보를 XML에 저장한다.
	 * @param clsDoc XML 문서
	 * @param ndeParent XML 부모 노드
	 */
	public void saveToXml(Document clsDoc, Node ndeParent)
	{
		// The element is attached to the parent first, and the fields below become its children.
		// The saved element holds category_id but not category_nm, while loadFromXml reads
		// category_nm but not category_id.
		Element eleXml = clsDoc.createElement("fishinginfo");
		ndeParent.appendChild(eleXml);

		CommonXmlLib.appendChildString(clsDoc, eleXml, "category_id", mCategoryID);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "fishing_date", mFishingDate);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "fishing_weather", mFishingWeather);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "fishing_arrangements", mFishingArrangements);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "fish_nm", mFishName);
	}

	/** 카테고리 이름 반환 */
	public String getCategoryName()
	{
		return mCategoryName;
	}

	/** 낚시 날짜를 문자열 형태로 반환 */
	public String getFishingDate(Context context)
	{
		String strFishingDate;

		try
		{
			// A null date or one shorter than eight characters yields "" instead of throwing.
			strFishingDate = context.getString(R.string.date_yyyymmdd,
					mFishingDate.substring(0, 4), mFishingDate.substring(4, 6), mFishingDate.substring(6, 8));
		}
		catch (Exception e)
		{
			strFishingDate = "";
		}

		return strFishingDate;
	}

	/** 낚시 당시 날씨 반환 */
	public String getFishingWeather()
	{
		return mFishingWeather;
	}

	/** 낚시 당시 장소 반환 */
	public String getFishingArrangements()
	{
		return mFishingArrangements;
	}

	/** 물고기 이름 반환 */
	public String getFishName()
	{
		return mFishName;
	}
}
