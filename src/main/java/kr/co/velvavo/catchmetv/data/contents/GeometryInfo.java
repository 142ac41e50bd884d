package kr.co.velvavo.catchmetv.data.contents;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 지오메트리 정보를 저장하는 클래스
 */
public class GeometryInfo implements Serializable, ClusterItem
{
	/** Serial Version #ID */
	private static final long serialVersionUID = -5019224504445367318L;
	/**
	 * Implementing ClusterItem lets map clustering group these items by the position returned from
	 * getPosition.
	 */
	public String mGeometryID;				// 지오메트리 ID
	public double mLatitude;				// 위도
	public double mLongitude;				// 경도
	public String mDescription;				// 지오메트리 설명
	public String mAddress;					// 주소
	public String mCountry;					// 국가
	public String mProvince;				// 도
	public String mCity;					// 시군구
	public String mDong;					// 읍면동
	public String mAddressNumber;			// 번지
	public String mGeometryType;			// 지오메트리 종류
	public String mGeometryName;			// 지오메트리 종류 이름
	public String mGeometryDescription;		// 주요어류 설명
	public String mAssetID;					// 에셋 ID
	public String mMaterialID;				// 자료 ID
	public String mKeyWord;					// 키워드


	/**
	 * XML 객체에서 지오메트리 정보를 로드한다.
	 * @param ndeParent XML 객체 노드
	 */
	public void loadFromXml(Node ndeParent) throws Exception
	{
		mGeometryID = CommonXmlLib.getElementsTextContentByString(ndeParent, "geometry_id");
		// The coordinates are parsed as doubles, and saveToXml writes them back as text through
		// Double.toString.
		mLatitude = CommonXmlLib.getElementsTextContentByDouble(ndeParent, "latitude");
		mLongitude = CommonXmlLib.getElementsTextContentByDouble(ndeParent, "longitude");
		mDescription = CommonXmlLib.getElementsTextContentByString(ndeParent, "description");
		mAddress = CommonXmlLib.getElementsTextContentByString(ndeParent, "address");
		mCountry = CommonXmlLib.getElementsTextContentByString(ndeParent, "addr_country");
		mProvince = CommonXmlLib.getElementsTextContentByString(ndeParent, "addr_province");
		mCity = CommonXmlLib.getElementsTextContentByString(ndeParent, "addr_city");
		mDong = CommonXmlLib.getElementsTextContentByString(ndeParent, "addr_dong");
		mAddressNumber = CommonXmlLib.getElementsTextContentByString(ndeParent, "addr_num");
		mGeometryType = CommonXmlLib.getElementsTextContentByString(ndeParent, "geo_info_tp");
		mGeometryName = CommonXmlLib.getElementsTextContentByString(ndeParent, "geo_info_tp_nm");
		mGeometryDescription = CommonXmlLib.getElementsTextContentByString(ndeParent, "geo_info_desc");
		mAssetID = CommonXmlLib.getElementsTextContentByString(ndeParent, "asset_id");
		mMaterialID = CommonXmlLib.getElementsTextContentByString(ndeParent, "mtrl_id");
		mKeyWord = CommonXmlLib.getElementsTextContentByString(ndeParent, "keyword");
	}

	/**
	 * 다른 지오메트리 정보에서 복사한다.
	 * @param srcGeometryInfo 복사할 지오메트리 정보
	 */
	public void initialize(GeometryInfo srcGeometryInfo)
	{
		// All sixteen data fields are copied. Strings are shared by reference, which is harmless
		// because they are immutable.
		mGeometryID = srcGeometryInfo.getGeometryID();
		mLatitude = srcGeometryInfo.getLatitude();
		mLongitude = srcGeometryInfo.getLongitude();
		mDescription = srcGeometryInfo.getDescription();
		mAddress = srcGeometryInfo.getAddress();
		mCountry = srcGeometryInfo.getCountry();
		mProvince = srcGeometryInfo.getProvince();
		mCity = srcGeometryInfo.getCity();
		mDong = srcGeometryInfo.getDong();
		mAddressNumber = srcGeometryInfo.getAddressNumber();
		mGeometryType = srcGeometryInfo.getGeometryType();
		mGeometryName = srcGeometryInfo.getGeometryName();
		mGeometryDescription = srcGeometryInfo.getGeometryDescription();
		mAssetID = srcGeometryInfo.getAssetID();
		mMaterialID = srcGeometryInfo.getMaterialID();
		mKeyWord = srcGeometryInfo.getKeyWord();
	}

	/**
	 * 지오메트리 정보를 XML에 저장한다.
	 * @param clsDoc XML 문서
	 * @param ndeParent XML 부모 노드
	 */
	public void saveToXml(Document clsDoc, Node ndeParent)
	{
		// 지오메트리 요소 생성
		Element eleXml = clsDoc.createElement("geometry");
		// The geometry element is appended before its children are written, so the fields below
		// are nested inside it.
		ndeParent.appendChild(eleXml);

		// XML에 작성한다.
		CommonXmlLib.appendChildString(clsDoc, eleXml, "latitude", Double.toString(mLatitude));
		CommonXmlLib.appendChildString(clsDoc, eleXml, "longitude", Double.toString(mLongitude));
		// The saved element has no geometry_id, geo_info_tp_nm, asset_id or mtrl_id, so loading it
		// back leaves those fields as whatever the loader returns for missing elements.
		CommonXmlLib.appendChildString(clsDoc, eleXml, "description", mDescription);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "address", mAddress);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "addr_country", mCountry);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "addr_province", mProvince);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "addr_city", mCity);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "addr_dong", mDong);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "addr_num", mAddressNumber);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "geo_info_tp", mGeometryType);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "geo_info_desc", mGeometryDescription);
		CommonXmlLib.appendChildString(clsDoc, eleXml, "keyword", mKeyWord);
	}

	/** 클러스터 마커의 위치를 리턴한다. */
	@Override
	public LatLng getPosition() {
		// A new LatLng is built on each call, so changes to mLatitude or mLongitude show up the
		// next time clustering asks for the position. LatLng clamps latitude to the range -90 to
		// 90 and wraps longitude into the range -180 to 180.
		return new LatLng(mLatitude, mLongitude);
	}

	/** 클러스터 마커의 제목을 리턴한다. */
	@Override
	public String getTitle() {
		return mGeometryName;
	}

	/** 클러스터 마커의 설명을 리턴한다. */
	@Override
	public String getSnippet() {
		return mDescription;
	}

	/** 지오메트리 ID를 리턴한다. */
	public String getGeometryID()
	{
		return mGeometryID;
	}

	/** 위도를 리턴한다. */
	public double getLatitude()
	{
		return mLatitude;
	}

	/** 경도를 리턴한다. */
	public double getLongitude()
	{
		return mLongitude;
	}

	/** 설명을 리턴한다. */
	public String getDescription()
	{
		return mDescription;
	}

	/** 주소를 리턴한다. */
	public String getAddress()
	{
		return mAddress;
	}

	/** 국가를 리턴한다. */
	public String getCountry()
	{
		return mCountry;
	}

	/** 도를 리턴한다. */
	public String getProvince()
	{
		return mProvince;
	}

	/** 시군구를 리턴한다. */
	public String getCity()
	{
		return mCity;
	}

	/** 읍면동를 리턴한다. */
	public String getDong()
	{
		return mDong;
	}

	/** 번지를 리턴한다. */
	public String getAddressNumber()
	{
		return mAddressNumber;
	}

	/** 지오메트리 종류 이름을 리턴한다. */
	public String getGeometryName()
	{
		return mGeometryName;
	}

	/** 주요어류 설명를 리턴한다. */
	public String getGeometryDescription()
	{
		return mGeometryDescription;
	}

	/** 지오메트리 종류를 리턴한다. */
	public String getGeometryType()
	{
		return mGeometryType;
	}

	/** 에셋 ID를 리턴한다. */
	public String getAssetID()
	{
		return mAssetID;
	}

	/** 자료 ID를 리턴한다. */
	public String getMaterialID()
	{
		return mMaterialID;
	}

	/** 키워드를 리턴한다. */
	public String getKeyWord()
	{
		return mKeyWord;
	}
}
