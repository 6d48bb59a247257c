/*
 * Keeps app-wide static caches of product types, districts and city groups for the order screens.
 * The district lists are read once from a private app file or a bundled GBK asset and parsed with
 * Gson. Each run of neighbouring districts that share a city id becomes a CityData holding start
 * and end indexes into that list. When isCZBJ is positive, the no-argument getters return the line
 * lists built by setCZBJCitys instead. updateCityDistrict edits both loaded lists in place, so the
 * Context overloads must have loaded them first.
 */
package com.brinevan.order.util;

import android.content.Context;

import com.google.gson.Gson;
import com.brinevan.order.data.AllDistrictData;
import com.brinevan.order.data.AllLogisticsData;
import com.brinevan.order.data.CityData;
import com.brinevan.order.data.DistrictData;
import com.brinevan.order.data.HistoryCityData;
import com.brinevan.order.data.ProductData;
import com.brinevan.order.data.TCAddressData;
import com.brinevan.order.data.TypeData;
import com.brinevan.order.data.UpdateCityDistrictData;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All state is static and shared by every caller in the process; only the two Context loaders are
 * synchronized.
 */
public class StrJson {

	/**
	 * Built-in product type list under the key "productType", parsed by getType() only while no
	 * list from getType(ProductData) has been cached.
	 */
	public static String pdStrJson = "{\"productType\":[{\"productTypeId\":\"TX31\",\"productTypeName\":\"热轧卷\"},{\"productTypeId\":\"SXJ\",\"productTypeName\":\"酸洗卷\"},{\"productTypeId\":\"TX51\",\"productTypeName\":\"冷轧卷\"},{\"productTypeId\":\"DXJ\",\"productTypeName\":\"镀锌卷\"},{\"productTypeId\":\"TX75\",\"productTypeName\":\"马口铁(镀锡)\"},{\"productTypeId\":\"TX72\",\"productTypeName\":\"彩涂卷\"},{\"productTypeId\":\"TX73\",\"productTypeName\":\"电工钢(卷)\"},{\"productTypeId\":\"TX74\",\"productTypeName\":\"其他卷\"},{\"productTypeId\":\"TX101\",\"productTypeName\":\"中板\"},{\"productTypeId\":\"TX102\",\"productTypeName\":\"热轧开平板\"},{\"productTypeId\":\"TX103\",\"productTypeName\":\"酸洗板\"},{\"productTypeId\":\"TX104\",\"productTypeName\":\"冷轧板(盒板)\"},{\"productTypeId\":\"TX105\",\"productTypeName\":\"镀锌板\"},{\"productTypeId\":\"TX111\",\"productTypeName\":\"宽厚板\"},{\"productTypeId\":\"TX106\",\"productTypeName\":\"马口铁(板)\"},{\"productTypeId\":\"TX107\",\"productTypeName\":\"彩涂板\"},{\"productTypeId\":\"TX108\",\"productTypeName\":\"电工钢(板)\"},{\"productTypeId\":\"TX109\",\"productTypeName\":\"其他板\"},{\"productTypeId\":\"TJ11_1\",\"productTypeName\":\"螺纹钢\"},{\"productTypeId\":\"TJ11_2\",\"productTypeName\":\"盘螺\"},{\"productTypeId\":\"XC\",\"productTypeName\":\"线材\"},{\"productTypeId\":\"TX41\",\"productTypeName\":\"圆钢\"},{\"productTypeId\":\"TX82\",\"productTypeName\":\"工字钢\"},{\"productTypeId\":\"TX83\",\"productTypeName\":\"角钢\"},{\"productTypeId\":\"TX84\",\"productTypeName\":\"槽钢\"},{\"productTypeId\":\"HXG\",\"productTypeName\":\"H型钢\"},{\"productTypeId\":\"TX85\",\"productTypeName\":\"轨梁钢\"},{\"productTypeId\":\"BG\",\"productTypeName\":\"扁钢\"},{\"productTypeId\":\"TX122\",\"productTypeName\":\"钢管\"},{\"productTypeId\":\"TX123\",\"productTypeName\":\"异型管\"},{\"productTypeId\":\"TX91\",\"productTypeName\":\"板坯\"},{\"productTypeId\":\"TX92\",\"productTypeName\":\"方坯\"},{\"productTypeId\":\"TX93\",\"productTypeName\":\"圆坯\"},{\"productTypeId\":\"BX11\",\"productTypeName\":\"不锈钢黑皮卷\"},{\"productTypeId\":\"BX12\",\"productTypeName\":\"不锈钢白皮卷\"},{\"productTypeId\":\"BX13\",\"productTypeName\":\"不锈钢冷轧卷\"},{\"productTypeId\":\"BX14\",\"productTypeName\":\"不锈钢中板\"},{\"productTypeId\":\"BX15\",\"productTypeName\":\"不锈钢开平板\"},{\"productTypeId\":\"BX18\",\"productTypeName\":\"不锈钢分条料\"},{\"productTypeId\":\"BX16\",\"productTypeName\":\"不锈钢冷轧板\"},{\"productTypeId\":\"BX17\",\"productTypeName\":\"其他不锈钢\"},{\"productTypeId\":\"JG11\",\"productTypeName\":\"热轧分条料\"},{\"productTypeId\":\"JG12\",\"productTypeName\":\"冷轧分条料\"},{\"productTypeId\":\"JG13\",\"productTypeName\":\"冷轧小横切板\"},{\"productTypeId\":\"YL001\",\"productTypeName\":\"铁矿石(散装)\"},{\"productTypeId\":\"YL002\",\"productTypeName\":\"煤炭(散装)\"},{\"productTypeId\":\"YL003\",\"productTypeName\":\"焦炭(散装)\"},{\"productTypeId\":\"YL004\",\"productTypeName\":\"铁合金(吨袋装)\"}]}";

	//热门区域块数据
	private static AllDistrictData hotDistricts = null;

	//所有区域块数据
	private static AllDistrictData allDistricts = null;

	//搜索类型内容json
	private static TypeData type = null;
	/**
	 * Set to true when setCZBJCitys has finished grouping; nothing in this class sets it back.
	 */
	public static boolean isExceFinsh = false;


	/**
	 * Groups over hotDistricts items: readHotDistricts appends to this list, and updateCityNum
	 * replaces it.
	 */
	private static List<CityData> hotCitys = new ArrayList<CityData>();
	
	//城市搜索
	public static int isCZBJ = -1;
	//城市关键字
	private static List<CityData> citys = new ArrayList<CityData>();
	/**
	 * Groups over CZBJAllDistrictData, rebuilt as a new list on each setCZBJCitys call.
	 */
	private static List<CityData> CZBJcitys = new ArrayList<CityData>();
	private static AllDistrictData CZBJAllDistrictData = new AllDistrictData();
	
	/**
	 * Result of the most recent getCitys(historyList) call, returned again by getHistoryCitys.
	 */
	private static List<CityData> historyCitys = new ArrayList<CityData>();
	public static LinkedHashMap<String, AllLogisticsData> logisticsData = null;

	/**
	 * 获取所有热门区域信息
	 * @param context
	 * @param isDbRead
	 * @return
	 */
	public static synchronized AllDistrictData getHotDistricts(Context context,
			boolean isDbRead)  {
		// Loads only while the cache is null; if reading throws IOException the loader returns
		// null, so the next call tries again.
		if (hotDistricts == null) {
			hotDistricts = readHotDistricts(context, isDbRead);
		}

		return hotDistricts;
	}

	/**
	 * 获取所有区域信息 
	 * @param context
	 * @param isDbRead
	 * @return
	 */
	public static synchronized AllDistrictData getAllDistricts(Context context,
			boolean isDbRead) {
		if (allDistricts == null) {
			allDistricts = readAllDistricts(context, isDbRead);
		}

		return allDistricts;
	}
	/**
	 * 获取下拉选择物品类别名称列表
	 * @return
	 */
	public static TypeData getType() {
		// Once getType(ProductData) has set type, this branch is skipped and the server list is
		// returned instead of the built-in JSON.
		if (type == null) {
			Gson gson = new Gson();
			type = gson.fromJson(pdStrJson, TypeData.class);
		}
		return type;
	}
	
	/**
	 * 获取下拉选择物品类别名称列表
	 * @return
	 */
	public static TypeData getType(ProductData pData) {
		type = new TypeData();
		// The raw cast throws ClassCastException if getProductList returns a List that is not an
		// ArrayList.
		type.setProductType((ArrayList) pData.getProductList());
		return type;
	}

	

	/**
	 * 获取所有热门区域信息
	 * 
	 * @return
	 */
	public static AllDistrictData getHotDistricts() {
		// Only a positive isCZBJ picks the line data; the default -1 and also 0 fall through to
		// lists that stay null until the Context loaders run.
		if(isCZBJ>0){
			return CZBJAllDistrictData;
		}
		return hotDistricts;
	}

	/**
	 * 获取所有区域块信息
	 * 
	 * @return
	 */
	public static AllDistrictData getAllDistricts() {
		if(isCZBJ>0){
			return CZBJAllDistrictData;
		}
		return allDistricts;
	}
	/**
	 * 获取所有热门城市信息
	 * 
	 * @return
	 */
	public static List<CityData> getHotCitys()  {
		if(isCZBJ>0){
			return CZBJcitys;
		}
		return hotCitys;
	}
	

	
	/**
	 * 设置线路区域及按城市分组的城市信息
	 */
	public static void setCZBJCitys(TCAddressData data)  {
				 CZBJAllDistrictData.setdistrict(data.lineList);
				 
				 // A new list is built, so callers still holding the old reference keep the old
				 // groups.
				 CZBJcitys = new ArrayList<CityData>();
				 
				 CityData cdata = null;
				 int i=0;
				 for (DistrictData ldata : data.lineList) {
					
					// Groups form over neighbouring items only: cities A,A,B,A give four groups'
					// worth of runs as A(0..1), B(2..2), A(3..3).
					if (CZBJcitys.size() > 0) {
						cdata = CZBJcitys.get(CZBJcitys.size() - 1);
						if (!ldata.getCityId().equals(
								cdata.getDistrict().getCityId())) {
							// A city change closes the previous group at the index before the
							// current item.
							cdata.setEndPosition(i - 1);
							cdata = new CityData();
							cdata.setDistrict(ldata);
							cdata.setStartPosition(i);
							cdata.setType(0);
							CZBJcitys.add(cdata);
						}
						
					} else {
						cdata = new CityData();
						cdata.setType(0);
						cdata.setDistrict(ldata);
						cdata.setStartPosition(i);
						CZBJcitys.add(cdata);
					}
					i++;
					// The last item closes the open group; with one item, i becomes 1, so the end
					// is 0. An empty lineList gives no groups.
					if(i>= data.lineList.size()){
						cdata.setEndPosition(i - 1);
					}
				}
				 isExceFinsh = true;
	}
	
	/**
	 * 获取所有城市信息
	 * 
	 * @return
	 */
	public static List<CityData> getCitys()  {
		if(isCZBJ>0){
			return CZBJcitys;
		}
		return citys;
	}
	
	/**
	 * 获取历史搜索城市信息
	 * @param historyList
	 * @return
	 */
	public static List<CityData> getCitys(ArrayList<HistoryCityData> historyList){
		HistoryCityData cityData;
		historyCitys = new ArrayList<CityData>();
		// Walks the history from its newest end, taking at most 9 entries: for size 12, j runs
		// from 11 down to 3; for size 5, from 4 down to 0.
		for (int j =  historyList.size() - 1; j >= (historyList.size() - 9 >= 0 ? historyList.size() - 9 : 0); j--) {
			cityData = historyList.get(j);
			for(int i=0;i<citys.size();i++){
				// Takes the first group with that city id; history ids with no group are skipped,
				// and repeated ids add the same group again.
				if(citys.get(i).getDistrict().getCityId().equals(cityData.getCityId())){
				historyCitys.add(citys.get(i));
				break;
				}
			}
		}
		return historyCitys;
	}
	
	public static List<CityData> getHistoryCitys(){
		return historyCitys;
	}

	/**
	 * 获取城市信息
	 * 
	 * @return
	 */
	public static CityData getCity(String cityId) {
		// Searches only the full-list groups and ignores isCZBJ; returns null when no group has
		// the id.
		for(int i=0;i<citys.size();i++){
			if(citys.get(i).getDistrict().getCityId().equals(cityId))
			return citys.get(i);
			
		}
		return null;
	}

	/**
	 * 读取热门区域信息列表
	 * 
	 * @param context
	 * @param isDbRead
	 * @return
	 */
	private static AllDistrictData readHotDistricts(Context context,
			boolean isDbRead)  {
		AllDistrictData data = null;
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			// The private file is decoded with the platform default charset, while the asset is
			// decoded as GBK.
			if (isDbRead) {
				System.out.println("--------------读取代码外部－－热门－－区域信息－－－－－－－－－－－－－");
				FileInputStream fis = context
						.openFileInput("hotDistricts.pro");
				inputReader = new InputStreamReader(fis);
			} else {
				inputReader = new InputStreamReader(context.getResources()
						.getAssets().open("hotdistrict"), "GBK");
			}
			bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			// Lines are joined without their line breaks before parsing.
			while ((line = bufReader.readLine()) != null)
				Result += line;

			Gson gson = new Gson();

			data = gson.fromJson(Result.toString(),
					AllDistrictData.class);
			System.out.println(data.getItem(0).toString());

			String perCid = "";
			CityData cd = null;
			for (int i = 0; i < data.getCount(); i++) {
				DistrictData dt = data.getItem(i);

				String cid = dt.getCityId();
				// The same city as the previous item only moves the open group's end, so groups
				// stay contiguous, as in setCZBJCitys.
				if (cid.equals(perCid)) {
					cd.setEndPosition(i);
				} else {
					cd = new CityData();
					cd.setDistrict(dt);
					cd.setStartPosition(i);
					cd.setEndPosition(i);
					// Appends without clearing, so groups from an earlier successful read would
					// stay in the list.
					hotCitys.add(cd);
					perCid = dt.getCityId();
				}
			}
		} catch (IOException e) {
			// An IOException before parsing leaves data null, and null is returned and cached.
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return data;
	}

	
	/**
	 * 按变更数据更新热门及所有区域信息，有增删时重建城市分组
	 * @param updateCityDistrictData
	 */
	public static void updateCityDistrict(UpdateCityDistrictData updateCityDistrictData){
		// Each change is applied to both lists, but only the result for the full list decides
		// whether both city groupings are rebuilt.
		boolean allChanged = false;
		for(int i = 0;i<updateCityDistrictData.getData().size();i++){
			UpdateCityDistrictData.ListData listData = updateCityDistrictData.getData().get(i);
			modDistricts(hotDistricts,listData.getDistrict(),listData.getChangeType());
			boolean changed = modDistricts(allDistricts,listData.getDistrict(),listData.getChangeType());
			if(changed){
				allChanged = true;
			}
		}
		if(allChanged){
			hotCitys = updateCityNum(hotDistricts);
			citys = updateCityNum(allDistricts);
		}
	}
	
	/**
	 * Returns true only when an item was inserted or removed, because that shifts the start and
	 * end indexes. Unknown change types and unmatched ids return false.
	 */
	private static boolean modDistricts(AllDistrictData districts,DistrictData data,String changeType){
		String districtId = data.getDistrictId();
		String cityId = data.getCityId();
		String disShortPy = data.getDisShortPy();
		boolean isadd = false;
		
		for(int i = 0;i<districts.getCount();i++){
			DistrictData oldData = districts.getItem(i);
			if(changeType.equals("A")){
				if(oldData.getCityId().equals(cityId)){
					// Inserts inside the city's block in case-insensitive disShortPy order: with
					// city X "ca","cc" at 0 and 1, adding "cb" goes to index 1.
					if(disShortPy.compareToIgnoreCase(oldData.getDisShortPy()) < 0){
						districts.getdistrict().add(i,data);
						return true;
					}else{
						isadd = true;
					}
				}else{
					// A new item that sorts after all of its city's items goes at the first index
					// past that block; for "cz" in the example above, that is index 2.
					if(isadd){
						districts.getdistrict().add(i,data);
						return true;
					}
				}
			}else if(changeType.equals("U")){
				if(oldData.getDistrictId().equals(districtId)){
					// Replacing an item keeps every index, so no regroup is needed.
					districts.getdistrict().set(i,data);
					return false;
				}
			}else if(changeType.equals("D")){
				if(oldData.getDistrictId().equals(districtId)){
					districts.getdistrict().remove(i);
					return true;
				}
			}
		}
		// The city's block ran to the end of the list, so the new item is appended. If no item has
		// its city id, nothing is added.
		if(isadd){
			districts.getdistrict().add(data);
			return true;
		}
		return false;
	}
	
	/**
	 * Same grouping as the two readers, but into a new list that the caller stores.
	 */
	private static ArrayList<CityData> updateCityNum(AllDistrictData data){
		ArrayList<CityData> citys = new ArrayList<CityData>();
		String perCid = "";
		CityData cd = null;
		for (int i = 0; i < data.getCount(); i++) {
			DistrictData dt = data.getItem(i);

			String cid = dt.getCityId();
			if (cid.equals(perCid)) {
				cd.setEndPosition(i);
			} else {
				cd = new CityData();
				cd.setDistrict(dt);
				cd.setStartPosition(i);
				cd.setEndPosition(i);
				citys.add(cd);
				perCid = dt.getCityId();
			}
		}
		return citys;
	}

	/**
	 * 读取区域信息列表
	 * 
	 * @param context
	 * @param isDbRead
	 * @return
	 */
	private static AllDistrictData readAllDistricts(Context context,
			boolean isDbRead)  {

		AllDistrictData data = null;
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;

		try {
			if (isDbRead) {
				// Same source choice and charset rule as readHotDistricts, using the full-list
				// file and asset.
				System.out.println("--------------读取代码外部－－全部－－区域信息－－－－－－－－－－－－－");
				FileInputStream fis = context
						.openFileInput("allDistricts.pro");
				inputReader = new InputStreamReader(fis);
			} else {
				inputReader = new InputStreamReader(context.getResources()
						.getAssets().open("district"), "GBK");
			}

			bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
				Result += line;

			Gson gson = new Gson();

			data = gson.fromJson(Result.toString(),
					AllDistrictData.class);
			System.out.println(data.getItem(0).toString());

			String perCid = "";
			CityData cd = null;
			for (int i = 0; i < data.getCount(); i++) {
				DistrictData dt = data.getItem(i);

				String cid = dt.getCityId();
				if (cid.equals(perCid)) {
					cd.setEndPosition(i);
				} else {
					cd = new CityData();
					cd.setDistrict(dt);
					cd.setStartPosition(i);
					cd.setEndPosition(i);
					// Fills the shared citys list that getCity and getCitys(historyList) search,
					// again appending without clearing.
					citys.add(cd);
					perCid = dt.getCityId();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return data;
	}



	
}
