/*
 * Loads one preschool by the id in the intent and fills its name, phone, address, website, logo
 * and a map card. getPreSchoolDetail shows a loading layout, then on success shows the scroll view
 * and hides each optional row whose value is null or empty. On a network failure or a non-2xx
 * status it shows a retry layout whose tap repeats the request. The map's touch listener stops the
 * enclosing scroll view from taking drags that start on the map. The detail request and
 * getMapAsync run at the same time, and setMarker and onMapReady share pendingLatLng so the marker
 * is placed whichever finishes first.
 */
package com.zenveren.mayonline.myan.app.activities.preSchool;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.customui.WorkaroundMapFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.pre_school.PreSchoolModel;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSchoolDetailActivity extends BaseActivity implements OnMapReadyCallback {


    private ServiceHelper.ApiService service;
    private AnalyticsHelper analyticsHelper;
    /**
     * Read from the "preSchool_id" extra, 0 when the extra is missing; it is used for the request,
     * the KPI record and the analytics screen name.
     */
    private int preSchoolId;

    /*
    * UI Elements
    * */
    private WorkaroundMapFragment mapFragment;
    private AppCompatImageView imgPreSchoolLogo;
    private MMTextView tvPreSchoolName, tvPreSchoolPhone, tvPreSchoolAddress, tvPreSchoolWebsite;
    private FrameLayout loadingLayout;
    private ProgressBar progressBar;
    private CustomNestedScrollView scrollView;
    private LinearLayout retryLayout;

    /*
    * GoogleMapAPI Elements
    * */
    private GoogleMap mMap;
    /**
     * Holds the point from setMarker while mMap is still null; onMapReady places it and clears it.
     */
    private LatLng pendingLatLng;
    private String pendingMarkerTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pre_school_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // The title comes from the "preSchool_name" extra, so it shows before the detail request
        // returns.
        setupToolbarText(getIntent().getStringExtra("preSchool_name"));
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For id 12 this sends "PreSchoolDetailScreen::12"; analyticsHelper already exists here
        // because onCreate calls init before onResume.
        analyticsHelper.sendScreenName("PreSchoolDetailScreen::" + preSchoolId);
    }

    private void bindViews() {
        tvPreSchoolName = findViewById(R.id.tv_preSchool_name);
        tvPreSchoolPhone = findViewById(R.id.tv_pre_school_phone);
        tvPreSchoolAddress = findViewById(R.id.tv_pre_school_address);
        tvPreSchoolWebsite = findViewById(R.id.tv_pre_school_website);
        imgPreSchoolLogo = findViewById(R.id.img_pre_school_logo);
        progressBar = findViewById(R.id.preSchoolDetailProgressBar);
        scrollView = findViewById(R.id.preSchoolDetailScrollView);
        loadingLayout = findViewById(R.id.preSchoolDetailLoadingLayout);
        retryLayout = findViewById(R.id.retry_container);
        // The cast needs the fragment declared in the layout to be a WorkaroundMapFragment,
        // otherwise it throws ClassCastException.
        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.preSchool_map);
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);

        preSchoolId = getIntent().getIntExtra("preSchool_id", 0);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi(
                "Preschool Detail",
                "Screen_View",
                "PreSchool.Detail",
                String.valueOf(preSchoolId));

        service = ServiceHelper.getClient(this);

        getPreSchoolDetail(preSchoolId);

        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // Without this, vertical drags on the map would be taken by the scroll view and
                // the map could not be panned.
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // The map arrives asynchronously. Until onMapReady sets mMap, setMarker keeps the point and onMapReady places it.
        mapFragment.getMapAsync(this);

    }

    private void getPreSchoolDetail(int preSchoolId) {

        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        Call<PreSchoolModel> call = service.getPreSchoolDetail(preSchoolId);
        call.enqueue(new Callback<PreSchoolModel>() {
            @Override
            public void onResponse(Call<PreSchoolModel> call, Response<PreSchoolModel> response) {
                // Only this branch hides the loading layout; a null body still shows the scroll
                // view, with its views left unfilled.
                if (response.isSuccessful()) {

                    loadingLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);

                    PreSchoolModel preSchoolModel = response.body();

                    if (preSchoolModel != null) {

                        if (preSchoolModel.getName() != null) {
                            tvPreSchoolName.setMyanmarText(preSchoolModel.getName());
                        }

                        // The phone, address and website rows follow the same rule: the container
                        // is shown only when the value is neither null nor "".
                        if (preSchoolModel.getPhoneNo() != null && !preSchoolModel.getPhoneNo().equals("")) {
                            findViewById(R.id.layout_preSchool_phone).setVisibility(View.VISIBLE);
                            tvPreSchoolPhone.setMyanmarText(preSchoolModel.getPhoneNo());
                        } else {
                            findViewById(R.id.layout_preSchool_phone).setVisibility(View.GONE);
                        }

                        if (preSchoolModel.getAddressInMyanmar() != null && !preSchoolModel.getAddressInMyanmar().equals("")) {
                            findViewById(R.id.layout_preSchool_address).setVisibility(View.VISIBLE);
                            // Joins the Myanmar address, township and state/division with the
                            // Myanmar comma, e.g. "A", "B", "C" gives "A၊ B၊ C".
                            tvPreSchoolAddress.setMyanmarText(preSchoolModel.getAddressInMyanmar() + "၊ " + preSchoolModel.getTownShip() + "၊ " + preSchoolModel.getStateDivision());
                        } else {
                            findViewById(R.id.layout_preSchool_address).setVisibility(View.GONE);
                        }

                        if (preSchoolModel.getWebsite() != null && !preSchoolModel.getWebsite().equals("")) {
                            findViewById(R.id.layout_preSchool_website).setVisibility(View.VISIBLE);
                            tvPreSchoolWebsite.setMyanmarText(preSchoolModel.getWebsite());
                        } else {
                            findViewById(R.id.layout_preSchool_website).setVisibility(View.GONE);
                        }

                        // The map card is hidden when either coordinate is missing.
                        if (preSchoolModel.getLat() == null || preSchoolModel.getLng() == null) {
                            findViewById(R.id.mapCard).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.mapCard).setVisibility(View.VISIBLE);
                            try {
                                // The installed Google Play services versionCode is compared with
                                // the version the app requires, and the marker is set only when it
                                // is at least that high; if the package is not installed, the
                                // error goes to analytics and the log, and the card stays visible
                                // with no marker.
                                PackageInfo gmsPackageInfo = getPackageManager().getPackageInfo("com.google.android.gms", 0);
                                int result = gmsPackageInfo.versionCode;

                                if (result >= getResources().getInteger(R.integer.google_play_services_version)) {
                                    // The coordinates arrive as strings; a non-numeric value
                                    // throws NumberFormatException, which the catch below handles
                                    // by hiding the map card.
                                    setMarker(new LatLng(Double.parseDouble(preSchoolModel.getLat()), Double.parseDouble(preSchoolModel.getLng())), preSchoolModel.getName());
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                analyticsHelper.sendException(e);
                                Log.e("PreSchoolDetailActivity", "getPreschoolError: " + e.getMessage());
                            } catch (NumberFormatException e) {
                                findViewById(R.id.mapCard).setVisibility(View.GONE);
                            }
                        }

                        if (!(TextUtils.isEmpty(preSchoolModel.getPhoto()))) {
                            imgPreSchoolLogo.setVisibility(View.VISIBLE);
                            // Glide shows the placeholder while the logo loads and again if the
                            // load fails.
                            GlideApp.with(getApplicationContext())
                                    .load(preSchoolModel.getPhoto())
                                    .placeholder(R.drawable.placeholder_newsfeed)
                                    .error(R.drawable.placeholder_newsfeed)
                                    .into(imgPreSchoolLogo);
                        } else {
                            imgPreSchoolLogo.setVisibility(View.GONE);
                        }


                    }
                } else {
                    // A non-2xx status goes through onFailure with an exception carrying the code,
                    // so it gets the same retry screen as a network failure.
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<PreSchoolModel> call, Throwable t) {
                t.printStackTrace();
                // The loading layout stays visible with its progress bar hidden, and the scroll
                // view is hidden while the retry layout shows.
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);

                retryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressBar.setVisibility(View.VISIBLE);
                        retryLayout.setVisibility(View.GONE);
                        // The progress bar comes back and the same id is requested again; another
                        // failure sets this listener again.
                        getPreSchoolDetail(preSchoolId);
                    }
                });
            }
        });
    }

    /**
     * With the map ready, adds a titled marker, moves the camera to the point and animates to zoom
     * 15 there; otherwise it only stores the point, replacing any point already pending.
     */
    public void setMarker(LatLng latLng, String markerTitle) {
        if (mMap != null) {
            mMap.addMarker(new MarkerOptions().position(latLng).title(markerTitle));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            CameraPosition cp = new CameraPosition.Builder().target(latLng).zoom(15).build();

            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        } else {
            pendingLatLng = latLng;
            pendingMarkerTitle = markerTitle;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        if (pendingLatLng != null) {
            // pendingLatLng is cleared before the call, and since mMap is now set, setMarker takes
            // the marker branch instead of storing the point again.
            LatLng latLng = pendingLatLng;
            pendingLatLng = null;
            setMarker(latLng, pendingMarkerTitle);
        }
    }
}
