/*
 * A map screen for the current location: it marks nearby merchants, lets the user browse them by
 * category and subcategory, shows a shop name in an info window and can join a merchant's Wi-Fi.
 * onCreateView and initView build the map and wire the listeners, and onViewCreated starts the
 * location client. The first fix (isFristLocation) centres the map, stores mlatitude/mlongitude
 * and loads both the category tree (getSelectData) and the nearby merchants (getMarker, which
 * calls showMarker). Picking a category calls refreshList and showTypeMarker. A subcategory tap in
 * HlistView_one reaches the handler as message 104, which runs setSelectData to fill the store
 * list. A store tap (onItemClick) or a marker tap opens initInfoWindows, and a marker tap also
 * sets the static merchantId that getWifiData reads.
 */
package com.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.bitmap.AbImageDownloader;
import com.ab.view.sliding.AbSlidingPlayView;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.community.activity.MessageActivity;
import com.community.activity.SelectActivity;
import com.community.adapter.selectStoreLatLngListAdapter;
import com.community.base.BaseFragment;
import com.community.bean.MerInfoBean;
import com.community.bean.MerchanInfo;
import com.community.bean.QueryWifiById;
import com.community.bean.QueryWifiByIdItem;
import com.community.bean.SelectActivityBeanList;
import com.community.bean.SelectLatLngChild;
import com.community.bean.SelectLatlngParent;
import com.community.bean.SelectMsgParent;
import com.community.bean.SelectcmMsgChild;
import com.community.bean.SelectmsgGradeparent;
import com.community.bean.WifiMessageList;
import com.community.constants.Constant;
import com.community.constants.Constant.ShopType;
import com.community.userloginactivity.DataManagement;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.KuwoRestClient;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.community.util.WifiAdmin;
import com.community.view.HorizontalListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanorio.wifimap.R;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Wift_Fragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View view;
    MapView mMapView = null;
    BaiduMap mBaiduMap = null;
    private LocationClient mLocationClient;
    private ImageView getlocation, category;
    /**
     * Replaced by a fresh instance in initMyLocation. The locate button registers whichever
     * instance this field holds at that moment.
     */
    public MyLocationListener mMyLocationListener = new MyLocationListener();
    /**
     * While true, the next location fix recentres the map and reloads the categories and
     * merchants, then sets it to false. initView and the locate button set it back to true.
     */
    private boolean isFristLocation = true;
    /**
     * Merchants from the latest getMarker reply. showMarker uses each element's list index as the
     * marker's markerid.
     */
    private List<MerInfoBean> buinessData = new ArrayList<MerInfoBean>();
    /**
     * Static, so it is shared by every instance. A marker click writes it and getWifiData builds
     * its query URL from it; before any marker click it is null.
     */
    private static String merchantId;
    private AbImageDownloader mAbImageDownloader = null;
    private RelativeLayout mMarkerInfoLy, relativeLayoutTitle;
    private LinearLayout search_layout;
    private LinearLayout clear_layout, scanAndMsg;
    /**
     * Category tree from getSelectData: positions 0 to 3 are the four radio categories, each with
     * subcategories (getChildren) and merchants (getMerchantInfos). It stays null until a reply
     * with code "200" arrives, and the category handlers check for that.
     */
    private List<SelectMsgParent> selectMsgParentList = null;
    private LinearLayout includelayout;
    private RadioGroup group;
    private ListView storeList;
    /**
     * Unfiltered result of the last store search. onItemClick looks up the tapped row here by its
     * list position.
     */
    private ArrayList<SelectLatLngChild> latLngChildlist;
    private HorizontalListView listView_one;
    private selectStoreLatLngListAdapter stAdapter;
    private RadioButton Rdfoods, RdhairCut, Rdtea, Rdhealth, charge_btn;
    private InfoWindow mInfoWindow;
    private ImageView cancle, scanning, msg;
    private TextView com_markImg_storename;
    private Button markerWifi, markerGetCoupon;
    /**
     * Static coordinates of the first location fix. setSelectData sends them with each store
     * search; before the first fix they hold the double default 0.0.
     */
    private static double mlatitude, mlongitude;
    private MerchanInfo bean;
    private WifiAdmin wifiAdmin;
    private QueryWifiById wifibean;
    private ArrayList<QueryWifiByIdItem> wifiItem = new ArrayList<QueryWifiByIdItem>();
    /**
     * Pages for the advertisement carousel, rebuilt on every showAdvertisements call.
     */
    private ArrayList<View> allListView;
    /**
     * Passed to showAdvertisements, which builds its pages from resId rather than from this list.
     */
    private ArrayList<WifiMessageList> list = new ArrayList<WifiMessageList>();
    /**
     * Static index of the shown category: 0 to 3 for the radio categories and 4 for charge_btn.
     * onItemClick reads it to choose which category's merchants to match against.
     */
    private static int index = 0;
    public static int NOWCODE = 0;
    BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.a01);
    private AbSlidingPlayView mSlidingPlayView = null;
    /**
     * One carousel page is inflated per entry, so two pages.
     */
    private int[] resId = new int[] { R.drawable.advertisement_one, R.drawable.advertisement_two, };
    private HlistView_one oneAdapter = null;
    Marker marker = null;
    /**
     * Public static copy of the last point passed to getMarker, stored as latitude and longitude.
     */
    public static double ftlat, ftlng;

    /**
     * Runs on the looper of the thread that builds the fragment. It acts only on what 104, whose
     * obj is the SelectcmMsgChild posted by an HlistView_one click, and uses that subcategory's id
     * as the store search type.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 104) {
                SelectcmMsgChild subCategory = (SelectcmMsgChild) msg.obj;
                setSelectData(subCategory.getId());

            }
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The map SDK has to be initialised before the layout holding the MapView is inflated on
        // the next line.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        view = inflater.inflate(R.layout.biz_fragment01, null);
        // Hides the host activity's title bar. This fragment shows its own title layout in
        // onResume and hides it again in onStop.
        getActivity().findViewById(R.id.ll_title).setVisibility(View.GONE);
        relativeLayoutTitle = (RelativeLayout) view.findViewById(R.id.com_titleitem_title);
        initView();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.com_wifi_getLocation:
            // Forces the next fix to recentre the map and reload the data. The listener registered
            // just below is the same instance initMyLocation registered, so it is added again.
            isFristLocation = true;
            mLocationClient.registerLocationListener(mMyLocationListener);
            break;
        case R.id.com_wifi_category2:
            // Opens the category panel and swaps the scan/message bar for the clear bar. When
            // categories have loaded, it also clears the map and shows the first category (index
            // 0, REPAST).
            includelayout.setVisibility(View.VISIBLE);
            clear_layout.setVisibility(View.VISIBLE);
            scanAndMsg.setVisibility(View.GONE);
            if (selectMsgParentList != null) {
                if (selectMsgParentList.size() > 0) {
                    mBaiduMap.clear();
                    index = 0;

                    refreshList(index);
                    showTypeMarker(index, ShopType.REPAST);
                }
            }
            break;
        case R.id.search_layout:

            Intent intent = new Intent(getActivity(), SelectActivity.class);
            // The target screen reads the extra "type", with 0 sent here. Its answer comes back
            // through the 2000 branch of onActivityResult.
            intent.putExtra("type", 0);
            // Request code 2000 is matched in onActivityResult together with result code 2000. Asked
            // through A0_Home, which hands the result on: the support library gives results only to
            // the activity's own fragments.
            getParentFragment().startActivityForResult(intent, 2000);
            break;
        case R.id.textv_marking_wifi:
            getWifiData();
            break;
        case R.id.com_markImg_storeconpon:
            ToastUtils.makeTextLong(getActivity(), "领取礼券");
            break;
        case R.id.con_wifi_canclest:
            clear_layout.setVisibility(View.GONE);
            scanAndMsg.setVisibility(View.VISIBLE);
            includelayout.setVisibility(View.GONE);
            break;
        case R.id.com_wifi_scanning:
            // Scanning and messages both require Constant.isLoginSuccsed; without it the login
            // screen opens instead.
            if (Constant.isLoginSuccsed) {
                getActivity().startActivity(new Intent(getActivity(), CaptureActivity.class));
            } else {
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
            }
            break;
        case R.id.com_wifi_msg:
            Intent msgIntent;
            if (Constant.isLoginSuccsed) {
                msgIntent = new Intent(getActivity(), MessageActivity.class);
            } else {
                msgIntent = new Intent(getActivity(), UserLoginActivity.class);
            }
            startActivity(msgIntent);

            break;
        case R.id.com_wifi_toselect:
            includelayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * type is a subcategory id taken from the handler message. The request also carries the
     * first-fix longitude and latitude, and the reply fills storeList.
     */
    public void setSelectData(final int type) {
        // Shows the list again, since an empty reply or a failure hid it.
        if (storeList.getVisibility() == View.GONE) {
            storeList.setVisibility(View.VISIBLE);
        }
        try {
            String url = UrlUtils.postSelectStoreName(String.valueOf(type), String.valueOf(mlongitude),
                    String.valueOf(mlatitude));
            KuwoRestClient.get(url, getActivity(), new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    try {
                        SelectLatlngParent reply = JSON.parseObject(content, SelectLatlngParent.class);
                        latLngChildlist = reply.getData().getResult();
                        ArrayList<SelectLatLngChild> arrayList = new ArrayList<SelectLatLngChild>();
                        // Null entries are dropped before the adapter sees them; latLngChildlist
                        // itself keeps them.
                        for (SelectLatLngChild child : latLngChildlist) {
                            if (child != null) {
                                arrayList.add(child);
                            }
                        }

                        // An empty result shows a toast and hides the list, so no stale rows stay
                        // visible.
                        if (arrayList.size() > 0) {
                            stAdapter = new selectStoreLatLngListAdapter(getActivity(), arrayList);
                            storeList.setAdapter(stAdapter);
                            stAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.makeTextLong(getActivity(), "没有搜索到数据");
                            storeList.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable error, String content) {
                    storeList.setVisibility(View.GONE);
                    super.onFailure(error, content);
                    ToastUtils.makeTextLong(getActivity(), "网络请求不成功~稍后再试~");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the category tree for the given point. It is called once per first fix, with the
     * user's token appended as a query parameter.
     */
    private void getSelectData(double mlongitude, double mlatitude) {
        String url = UrlUtils.getSelectData() + "?lat=" + mlatitude + "&lng=" + mlongitude + "&token=" + Constant.token;
        KuwoRestClient.get(url, getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    SelectmsgGradeparent reply = JSON.parseObject(content, SelectmsgGradeparent.class);
                    // The reply code is compared as the string "200". Any other code shows a toast
                    // and leaves selectMsgParentList as it was, possibly still null.
                    if ("200".equals(reply.getCode())) {
                        selectMsgParentList = reply.getData();

                    } else {
                        ToastUtils.makeTextLong(getActivity(), "无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                ToastUtils.makeTextLong(getActivity(), "获取不到附近我wifi数据，请稍后再试~~~");
            }
        });
    }

    @SuppressWarnings("static-access")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // The "resoult" extra must equal 1. The "msg" bundle from the same intent then
            // supplies the point to centre on, and hot merchants are loaded around it.
            int rt = getActivity().getIntent().getIntExtra("resoult", 0);
            if (rt == resultCode) {
                Bundle bundle = getActivity().getIntent().getBundleExtra("msg");
                LatLng latLng = new LatLng(bundle.getDouble("Latitude"), bundle.getDouble("Longitude"));
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);
                getMarker(bundle.getDouble("Longitude"), bundle.getDouble("Latitude"));
            }
        }

        else if (requestCode == 2000) {
            if (2000 == resultCode) {
                // "Select_Key" carries the chosen shop. It is drawn with the REPAST icon whatever
                // its real type, and its extras mirror the ones showMarker writes, so a marker
                // click on it opens an info window in the usual way.
                SelectActivityBeanList bean = (SelectActivityBeanList) data.getSerializableExtra("Select_Key");
                LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);
                OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                        .icon(Constant.shopTypeIconMap.get(ShopType.REPAST)).zIndex(5);
                Marker marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
                Bundle bundle = new Bundle();
                // markerid 0 is fixed here, so a click on this marker stores 0 as the vendor id.
                bundle.putInt("markerid", 0);
                bundle.putDouble("lat", bean.getLat());
                bundle.putDouble("lng", bean.getLng());
                bundle.putString("shopname", bean.getShopName());
                bundle.putString("merchantId", bean.getMerchantId());
                marker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Location starts only once the view exists, because the first fix animates mBaiduMap,
        // which initView creates.
        initMyLocation();

    }

    /**
     * Precondition: wifiItem has at least one element, which getWifiData checks before calling;
     * only the first element's network name and password are used.
     */
    private void initConWifi(ArrayList<QueryWifiByIdItem> wifiItem) {
        wifiAdmin = new WifiAdmin(getActivity());
        wifiAdmin.openWifi();
        String wifiName = wifiItem.get(0).getWifi();
        String wifiPwd = wifiItem.get(0).getWifiPwd();
        Log.e("wifiName+wifiPaw", String.valueOf(wifiName));
        // The pwdType value is passed unchanged to WifiAdmin.CreateWifiInfo.
        int pwdType = 3;
        // Rebuilds and restarts the carousel before connecting.
        showAdvertisements(list);
        boolean result = wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(wifiName, wifiPwd, pwdType));
        // result is only what addNetwork returned, and either outcome is reported with a toast.
        if (result) {
            System.out.println("WIFI网络连接成功！");
            ToastUtils.makeTextLong(getActivity(), "WIFI网络连接成功！");
        } else {
            System.out.println("WIFI网络连接失败！");
            ToastUtils.makeTextLong(getActivity(), "wifi不稳定稍后再试");
        }

    }

    /**
     * Asks for the Wi-Fi networks of the merchant whose marker was tapped last, via the static
     * merchantId.
     */
    private void getWifiData() {
        String url = UrlUtils.queryWifiById(merchantId);
        KuwoRestClient.get(url, getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                Log.e("queryWifiById>>>>>>url--------", UrlUtils.queryWifiById(merchantId));
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                wifibean = JSON.parseObject(content, QueryWifiById.class);
                wifiItem = wifibean.getData();
                // Only status 200 is acted on. An empty list gives a toast, and a non-empty one
                // leads to a connection attempt with its first entry.
                if (200 == wifibean.getStatus()) {
                    if (wifiItem.size() == 0) {
                        ToastUtils.makeTextLong(getActivity(), "没有wifi列表");
                    } else {
                        ToastUtils.makeTextLong(getActivity(), "wifi列表有数据，可以进一步操作");
                        initConWifi(wifiItem);
                    }

                }

            }

            // Failures show nothing to the user.
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });

    }

    /**
     * Must run after view is inflated. It sets the map to zoom level 17, then registers the marker
     * and map click listeners before any marker exists.
     */
    private void initView() {
        isFristLocation = true;
        mMapView = (MapView) view.findViewById(R.id.id_bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        mBaiduMap.setMapStatus(msu);
        initMarkerClickEvent();
        initMapClickEvent();

        getlocation = (ImageView) view.findViewById(R.id.com_wifi_getLocation);
        category = (ImageView) view.findViewById(R.id.com_wifi_category2);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        clear_layout = (LinearLayout) view.findViewById(R.id.clear_layout);
        scanAndMsg = (LinearLayout) view.findViewById(R.id.scan_and_msg);
        scanning = (ImageView) view.findViewById(R.id.com_wifi_scanning);
        msg = (ImageView) view.findViewById(R.id.com_wifi_msg);
        listView_one = (HorizontalListView) view.findViewById(R.id.listView_one);
        getlocation.setOnClickListener(this);
        category.setOnClickListener(this);
        search_layout.setOnClickListener(this);
        scanning.setOnClickListener(this);
        msg.setOnClickListener(this);
        // Each touch reads the current map centre, posts it to the handler as what 1, and closes
        // the category panel if it is open. Returning false leaves the event for the map itself,
        // so panning and zooming still work.
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MapStatus mapStatus = mBaiduMap.getMapStatus();
                LatLng center = mapStatus.target;
                double lat = center.latitude;
                double lng = center.longitude;
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", lat);
                bundle.putDouble("lng", lng);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bundle;
                handler.sendMessage(message);
                if (includelayout.getVisibility() == View.VISIBLE)
                    includelayout.setVisibility(View.GONE);
                return false;
            }
        });
        cancle = (ImageView) view.findViewById(R.id.con_wifi_canclest);
        cancle.setOnClickListener(this);
        includelayout = (LinearLayout) view.findViewById(R.id.select_from_include);
        group = (RadioGroup) view.findViewById(R.id.com_wifi_radiogroup);
        Rdfoods = (RadioButton) view.findViewById(R.id.com_wifist_food);
        RdhairCut = (RadioButton) view.findViewById(R.id.com_wifist_hairCut);
        Rdtea = (RadioButton) view.findViewById(R.id.com_wifist_tea);
        Rdhealth = (RadioButton) view.findViewById(R.id.com_wifist_health);
        charge_btn = (RadioButton) view.findViewById(R.id.charge_btn);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first four buttons map to category indexes 0 to 3 and the shop types REPAST,
                // BEAUTY_SALON, COFFE_TEA and FOOT_BATH_SPA. Each does nothing until
                // selectMsgParentList has loaded.
                if (Rdfoods.getId() == checkedId) {
                    if (selectMsgParentList != null) {
                        if (selectMsgParentList.size() > 0) {
                            refreshList(0);

                            index = 0;

                            showTypeMarker(0, ShopType.REPAST);

                        }
                    }
                } else if (RdhairCut.getId() == checkedId) {
                    if (selectMsgParentList != null) {
                        if (selectMsgParentList.size() > 0) {

                            index = 1;
                            refreshList(1);

                            showTypeMarker(1, ShopType.BEAUTY_SALON);
                        }
                    }
                } else if (Rdtea.getId() == checkedId) {
                    if (selectMsgParentList != null) {
                        if (selectMsgParentList.size() > 0) {
                            index = 2;
                            refreshList(2);

                            showTypeMarker(2, ShopType.COFFE_TEA);
                        }
                    }
                } else if (Rdhealth.getId() == checkedId) {
                    if (selectMsgParentList != null) {
                        if (selectMsgParentList.size() > 0) {
                            index = 3;
                            refreshList(3);
                            showTypeMarker(3, ShopType.FOOT_BATH_SPA);
                        }

                    }
                } else if (charge_btn.getId() == checkedId) {
                    // The charge button needs no loaded categories. refreshList(4) shows an empty
                    // subcategory list and hides storeList, and showTypeMarker(4, ...) only clears
                    // the map, because its drawing branch needs a position below 4.
                    index = 4;
                    refreshList(4);
                    showTypeMarker(4, "1");

                }
            }
        });
        // Store rows are handled by this fragment's onItemClick.
        storeList = (ListView) view.findViewById(R.id.com_wifithree_list);
        storeList.setOnItemClickListener(this);
        // Image downloader set to 140 by 150 with type 1.
        mAbImageDownloader = new AbImageDownloader(getActivity());
        mAbImageDownloader.setWidth(140);
        mAbImageDownloader.setHeight(150);
        mAbImageDownloader.setType(1);
        mMarkerInfoLy = (RelativeLayout) view.findViewById(R.id.id_marker_info);

        // The carousel view is looked up and configured only once, while the field is still null.
        if (mSlidingPlayView == null) {
            mSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.slidingpaly);
            mSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
            mSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });

        }
        showAdvertisements(list);

        // When the host activity was started with a "Select_Key" shop, the map centres on it and
        // opens its info window without adding a marker.
        SelectActivityBeanList selectlist = (SelectActivityBeanList) getActivity().getIntent()
                .getSerializableExtra("Select_Key");
        if (getActivity().getIntent().hasExtra("Select_Key")) {
            LatLng latLng = new LatLng(Double.valueOf(selectlist.getLat()), Double.valueOf(selectlist.getLng()));
            MapStatusUpdate msu2 = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(msu2);
            MerInfoBean merInfoBean = new MerInfoBean();
            merInfoBean.setLat(Double.valueOf(selectlist.getLat()));
            merInfoBean.setLng(Double.valueOf(selectlist.getLng()));
            merInfoBean.setMerchantId(selectlist.getMerchantId());
            merInfoBean.setShopName(selectlist.getShopName());
            initInfoWindows(merInfoBean, Double.valueOf(selectlist.getLat()), Double.valueOf(selectlist.getLng()));

        }

    }

    /**
     * Returns the default display's width in pixels for any Context.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Every marker carries a Bundle with markerid, lat, lng, shopname and merchantId, written by
     * showMarker, showTypeMarker or onActivityResult; this listener reads it back into a
     * MerInfoBean.
     */
    private void initMarkerClickEvent() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            MerInfoBean info;
            String shopName;
            int listId;

            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                // Sets the shared merchantId that getWifiData later uses.
                merchantId = bundle.getString("merchantId");
                info = new MerInfoBean();
                listId = bundle.getInt("markerid");
                info.setId(bundle.getInt("markerid"));
                info.setLat(bundle.getDouble("lat"));
                info.setLng(bundle.getDouble("lng"));
                info.setMerchantId(bundle.getString("merchantId"));
                info.setShopName(bundle.getString("shopname"));
                shopName = bundle.getString("shopname");
                // The vendor id given to DataManagement is the marker's markerid, which is a list
                // index, not the merchant id.
                DataManagement management = DataManagement.getInstance();
                management.setVenderid(info.getId());

                initInfoWindows(info, marker.getPosition().latitude, marker.getPosition().longitude);

                // Returning true consumes the click, so the map does no default handling of it.
                return true;
            }
        });
    }

    /**
     * A tap on empty map closes any open info window. POI taps return false and get no handling
     * here.
     */
    private void initMapClickEvent() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {

                mBaiduMap.hideInfoWindow();
            }
        });

    }

    /**
     * Iterates the buinessData field rather than the parameter; the only caller passes that same
     * list. Each marker uses its shop type's icon, and markerid is its index in buinessData.
     */
    private void showMarker(List<MerInfoBean> MerInfos) {
        // Adds markers without clearing the map first, so they add to whatever overlays are
        // already drawn.
        for (int i = 0; i < buinessData.size(); i++) {
            LatLng latLng = new LatLng(buinessData.get(i).getLat(), buinessData.get(i).getLng());
            String shopType = buinessData.get(i).getShopType();
            OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                    .icon(Constant.shopTypeIconMap.get(shopType)).zIndex(5);
            Marker marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
            Bundle bundle = new Bundle();
            // Index i refers into buinessData as it is now; a later getMarker reply replaces that
            // list.
            bundle.putInt("markerid", i);
            bundle.putDouble("lat", buinessData.get(i).getLat());
            bundle.putDouble("lng", buinessData.get(i).getLng());
            bundle.putString("shopname", buinessData.get(i).getShopName());
            bundle.putString("merchantId", buinessData.get(i).getMerchantId());
            marker.setExtraInfo(bundle);

        }

    }

    /**
     * position is the category index and grade the shop type chosen with it. Example: the tea
     * button calls (2, COFFE_TEA) and draws one marker per merchant of category 2.
     */
    private void showTypeMarker(int position, String grade) {
        // Clearing first leaves only the chosen category on the map, and also removes any info
        // window and the markers from getMarker.
        mBaiduMap.clear();
        // Index 4, the charge button, has no entry in the category tree, so the map stays empty.
        if (position < 4) {

            if (selectMsgParentList != null) {
                if (selectMsgParentList.size() > 0) {
                    for (int i = 0; i < selectMsgParentList.get(position).getMerchantInfos().size(); i++) {
                        SelectLatLngChild child = selectMsgParentList.get(position).getMerchantInfos().get(i);
                        // Each merchant's lat and lng go through Double.valueOf before the LatLng
                        // is built.
                        LatLng latLng = new LatLng(Double.valueOf(
                                selectMsgParentList.get(position).getMerchantInfos().get(i).getLat()), Double
                                .valueOf(selectMsgParentList.get(position).getMerchantInfos().get(i).getLng()));
                        String shopType = selectMsgParentList.get(position).getMerchantInfos().get(i).getShopType();
                        // A missing shop type falls back to the REPAST icon. Any other value is kept
                        // as returned and used as the icon key.
                        if (shopType == null) {
                            shopType = ShopType.REPAST;
                        } else if (shopType.equals(grade)) {
                            shopType = grade;
                        }
                        OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                                .icon(Constant.shopTypeIconMap.get(shopType)).zIndex(5);
                        Marker marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
                        Bundle bundle = new Bundle();
                        // markerid here is the index within this category's merchant list, so
                        // different categories reuse the same ids.
                        bundle.putInt("markerid", i);
                        bundle.putDouble("lat", latLng.latitude);
                        bundle.putDouble("lng", latLng.longitude);
                        bundle.putString("shopname", child.getShopName());
                        bundle.putString("merchantId", child.getMerchantId());
                        marker.setExtraInfo(bundle);
                    }

                }
            }
        }

    }

    /**
     * Loads hot merchants around a point and draws them through showMarker. The arguments come in
     * the order longitude, latitude, the reverse of LatLng.
     */
    private void getMarker(double mlongitude, double mlatitude) {
        // Records the queried point in the public static fields before the request goes out.
        ftlat = mlatitude;
        ftlng = mlongitude;
        KuwoRestClient.get(UrlUtils.queryHotMerchantinfo(mlongitude, mlatitude), getActivity(),
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    @Deprecated
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        // The reply replaces buinessData entirely, so marker ids from earlier
                        // replies no longer match it.
                        bean = JSON.parseObject(content, MerchanInfo.class);
                        buinessData = bean.getData();
                        // A non-empty list is drawn; an empty one only shows a toast.
                        if (buinessData.size() > 0) {
                            showMarker(buinessData);
                        } else {
                            ToastUtils.makeTextLong(getActivity(), "没有数据");
                        }

                    }

                    @Override
                    @Deprecated
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);

                    }
                });

    }

    /**
     * Builds and starts the location client, which delivers fixes to MyLocationListener.
     */
    private void initMyLocation() {

        mLocationClient = new LocationClient(getActivity());
        // Replaces the listener made in the field initializer, so this instance is the one
        // registered.
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();

        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // bd09ll coordinates match the map's own coordinate system, so fixes can go straight into
        // LatLng and MyLocationData.
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        // Asks for a fix about every 1000 ms. Each fix moves the location dot, and only one taken
        // while isFristLocation is true reloads data.
        option.setScanSpan(1000);

        mLocationClient.setLocOption(option);
        // Later fixes arrive at MyLocationListener.onReceiveLocation.
        mLocationClient.start();

    }

    /**
     * Runs after onViewCreated, so the client exists. Restarting it here undoes the stop done in
     * onStop.
     */
    @Override
    public void onStart() {
        mBaiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        super.onStart();
    }

    /**
     * Hides this fragment's title, turns off the location layer and stops fixes while the screen
     * is not visible.
     */
    @Override
    public void onStop() {
        relativeLayoutTitle.setVisibility(View.GONE);
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        super.onStop();
    }

    /**
     * Releases the map view and stops the carousel.
     */
    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        // A null map view makes any late location callback return at once.
        mMapView = null;
        mSlidingPlayView.stopPlay();
        super.onDestroy();
    }

    /**
     * Receives fixes from the location client. Every fix updates the location dot, and the first
     * one after isFristLocation is set also loads data.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Skips null fixes and any that arrive after onDestroy.
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy comes from the fix radius, while direction is fixed at 100.
            MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(data);
            // Only this first fix stores the static coordinates, centres the map and starts both
            // requests. Example: a fix at 30.5, 114.3 sends the category request and the
            // hot-merchant request for that same point.
            if (isFristLocation) {
                isFristLocation = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mlatitude = location.getLatitude();
                mlongitude = location.getLongitude();
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);
                getSelectData(mlongitude, mlatitude);
                getMarker(mlongitude, mlatitude);
            }
        }

        /**
         * Left empty: POI results are not used.
         */
        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Forwards the resume to the map view and shows the map and this fragment's title.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        relativeLayoutTitle.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);

        super.onResume();
    }

    /**
     * Forwards the pause to the map view and hides it until onResume.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        mMapView.setVisibility(View.INVISIBLE);

        super.onPause();
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Rebuilds the carousel from resId, hands the new pages to mSlidingPlayView and starts
     * autoplay. The list argument is not read, and the result is always true.
     */
    private boolean showAdvertisements(ArrayList<WifiMessageList> list) {
        mMarkerInfoLy.setVisibility(View.VISIBLE);
        // Drops the previous page list before building a new one.
        if (allListView != null) {
            allListView.clear();
            allListView = null;
        }
        allListView = new ArrayList<View>();
        for (int i = 0; i < resId.length; i++) {
            View slidingview = LayoutInflater.from(getActivity()).inflate(R.layout.slidingplay_view_item, null);
            ImageView iv = (ImageView) slidingview.findViewById(R.id.sliding_img);
            iv.setImageResource(resId[i]);
            allListView.add(slidingview);

        }
        // The view receives the pages only after all of them are built.
        mSlidingPlayView.addViews(allListView);
        mSlidingPlayView.startPlay();
        return true;

    }

    /**
     * Opens the info window for a tapped store row, but only when that store also belongs to the
     * merchants of the category selected by index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes latLngChildlist, the result of the last store search.
        final SelectLatLngChild child = latLngChildlist.get(position);

        // A row needs a positive id and a non-empty shop name; otherwise the tap does nothing.
        if (child != null && child.getId() > 0 && !TextUtils.isEmpty(child.getShopName())) {
            LatLng latLng = new LatLng(Double.valueOf(child.getLat()), Double.valueOf(child.getLng()));
            // Requires selectMsgParentList to be loaded and index to be a valid position in it.
            List<SelectLatLngChild> temp = selectMsgParentList.get(index).getMerchantInfos();
            clear_layout.setVisibility(View.GONE);
            scanAndMsg.setVisibility(View.VISIBLE);
            includelayout.setVisibility(View.GONE);
            // Matching is done by merchantId. Each match recentres the map and reopens the info
            // window, so only the last match stays open.
            for (SelectLatLngChild LatLngChild : temp) {
                if (LatLngChild.getMerchantId().equals(child.getMerchantId())) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.animateMapStatus(msu);
                    MerInfoBean merInfoBean = new MerInfoBean();
                    merInfoBean.setLat(Double.valueOf(child.getLat()));
                    merInfoBean.setLng(Double.valueOf(child.getLng()));
                    merInfoBean.setMerchantId(child.getMerchantId());
                    merInfoBean.setShopName(child.getShopName());

                    initInfoWindows(merInfoBean, Double.valueOf(child.getLat()), Double.valueOf(child.getLng()));
                }
            }
        }

    }

    /**
     * type is a category index from 0 to 4. For 0 to 3 the horizontal list shows that category's
     * subcategories; 4 gets an empty list and hides the store list.
     */
    public void refreshList(int type) {
        includelayout.setVisibility(View.VISIBLE);
        if (type != 4) {

            List<SelectcmMsgChild> listTemp = selectMsgParentList.get(type).getChildren().getList();
            oneAdapter = new HlistView_one(getActivity(), listTemp, handler);
        } else {
            // The charge entry has no subcategories, so the adapter gets an empty list.
            List<SelectcmMsgChild> temp = new ArrayList<SelectcmMsgChild>();
            oneAdapter = new HlistView_one(getActivity(), temp, handler);
            storeList.setVisibility(View.GONE);
        }
        listView_one.setAdapter(oneAdapter);
        oneAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the title view so recycled rows skip findViewById.
     */
    private static class ViewHolder1 {
        private TextView mTitle;
    }

    /**
     * Adapter for the horizontal subcategory list. A tap marks the row as selected and posts its
     * SelectcmMsgChild to the fragment handler as message 104.
     */
    class HlistView_one extends BaseAdapter {
        private LayoutInflater mInflater;
        List<SelectcmMsgChild> listMsgs;
        Handler handlers;
        /**
         * Index of the selected row; -1 until a row is tapped.
         */
        private int position = -1;

        private HlistView_one(Context context, List<SelectcmMsgChild> listTemp, Handler handler) {
            mInflater = LayoutInflater.from(context);
            listMsgs = listTemp;
            this.handlers = handler;
        }

        @Override
        public int getCount() {
            return listMsgs.size();
        }

        /**
         * Returns the position itself rather than the subcategory object.
         */
        @Override
        public Object getItem(int pos) {

            return pos;
        }

        @Override
        public long getItemId(int pos) {

            return pos;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {

            // Reuses the row's holder when convertView is recycled.
            ViewHolder1 holder;
            if (convertView == null) {
                holder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
                holder.mTitle = (TextView) convertView.findViewById(R.id.text_list_item);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            holder.mTitle.setText(listMsgs.get(pos).getName());
            // The title view's id is set to the subcategory id.
            holder.mTitle.setId(listMsgs.get(pos).getId());
            // Only the selected row gets the item_bg background.
            if (pos == position) {
                holder.mTitle.setBackgroundResource(R.drawable.item_bg);
            }

            final SelectcmMsgChild selectcmMsgChild = listMsgs.get(pos);

            // A tap stores the selection, redraws the rows so the highlight moves, then sends the
            // subcategory to the handler, which starts setSelectData.
            holder.mTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setSelectItem(pos);
                    notifyDataSetChanged();
                    Message message = new Message();
                    message.what = 104;
                    message.obj = selectcmMsgChild;
                    handlers.sendMessage(message);
                }
            });

            return convertView;
        }

        /**
         * Selects a row index for the highlight; notifyDataSetChanged is needed for it to appear.
         */
        public void setSelectItem(int i) {
            position = i;
        }
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines, with inputs in degrees.
     */
    public double getDistance(LatLng start, LatLng end) {
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;

        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;

        // Mean Earth radius in kilometres, so d is in km until the final multiplication.
        double R = 6371;

        // Example: (0, 0) to (0, 1) gives acos(cos(1 degree)) = 0.017453 rad, times 6371 = 111.19
        // km.
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))
                * R;
        // Converts kilometres to metres, so the example returns about 111195.
        return d * 1000;
    }

    /**
     * Builds the info window for one shop: the shop name is shown, and both buttons get the
     * pop_bjcp_null background and are disabled.
     */
    private void initInfoWindows(MerInfoBean info, double latitude, double longitude) {
        View minfopop = getActivity().getLayoutInflater().inflate(R.layout.markimg, null);
        com_markImg_storename = (TextView) minfopop.findViewById(R.id.com_markImg_storename);
        com_markImg_storename.setText(info.getShopName());
        markerWifi = (Button) minfopop.findViewById(R.id.textv_marking_wifi);
        markerWifi.setBackgroundResource(R.drawable.pop_bjcp_null);
        markerWifi.setEnabled(false);
        markerGetCoupon = (Button) minfopop.findViewById(R.id.com_markImg_storeconpon);
        markerGetCoupon.setBackgroundResource(R.drawable.pop_bjcp_null);
        markerGetCoupon.setEnabled(false);
        LatLng pinfowind = new LatLng(latitude, longitude);
        // The window is anchored at the given point and offset by -47 on the y axis.
        mInfoWindow = new InfoWindow(minfopop, pinfowind, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }
}
