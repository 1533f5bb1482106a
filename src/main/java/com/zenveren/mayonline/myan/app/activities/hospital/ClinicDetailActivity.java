/*
 * Shows one clinic's details. The id from the launching intent is fetched through the API service,
 * and the response fills the text rows, logo and map card, hiding each row whose value is null or
 * empty. While the request runs, a loading layout covers the content. A failed call or a
 * non-success response turns that layout into a tap-to-retry view that fetches again. The map
 * arrives separately through onMapReady, and setMarker holds the marker position until the map
 * exists, so the two can finish in either order.
 */
package com.zenveren.mayonline.myan.app.activities.hospital;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.zenveren.mayonline.myan.app.models.clinic.ClinicModel;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClinicDetailActivity extends BaseActivity implements OnMapReadyCallback{

    /**
     * Read from the "clinic_id" extra in onCreate, and 0 when the extra is absent. It is reused by
     * the retry handler and by the screen name sent in onResume.
     */
    private int clinicId;
    private MMTextView tv_clinic_name, tv_clinic_specialty, tv_clinic_phone, tv_address, tv_clinic_email, tv_clinic_website;
    private ProgressBar progressBar;
    private CustomNestedScrollView scrollView;
    private FrameLayout loadingLayout;
    private LinearLayout retryLayout;
    private ServiceHelper.ApiService service;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private ImageView imgClinicLogo;
    private AnalyticsHelper analyticsHelper;

    /**
     * Assigned only in onMapReady. Until then it is null and setMarker keeps the marker pending, so
     * a response that arrives before the map is ready gets its marker once the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Non-null only while a marker is waiting for the map. onMapReady replays it and then clears
     * it.
     */
    private LatLng pendingMarkerPosition;
    /**
     * Kept alongside the pending position and may be null when the clinic name was null.
     */
    private String pendingMarkerTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_clinic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        analyticsHelper = new AnalyticsHelper(ClinicDetailActivity.this);
        setupToolbarText(getIntent().getStringExtra("clinic_name"));
        clinicId = getIntent().getIntExtra("clinic_id", 0);
        // The fetch starts before the map is ready, so its marker may come first; setMarker covers
        // that order.
        getClinicDetail(clinicId);
        kpiDetailCollectHelper.collectDetailKpi(
                "Hospitals.Detail",
                "Screen_View", "Hospitals.Detail", String.valueOf(clinicId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already set clinicId, so the screen name carries the requested id, or 0 if
        // the extra was missing.
        analyticsHelper.sendScreenName("HospitalDetailScreen::" + clinicId);
    }

    private void getClinicDetail(int clinic_id) {

        // Every fetch, retries included, hides the content behind the loading layout until a
        // response decides what to show.
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        service.getClinicDetail(clinic_id).enqueue(new Callback<ClinicModel>() {
            @Override
            public void onResponse(Call<ClinicModel> call, Response<ClinicModel> response) {
                // Only a successful response fills the views. Anything else goes to onFailure with
                // its status code, so HTTP errors and network errors end in the same retry view.
                if (response.isSuccessful()) {
                    loadingLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    ClinicModel data = response.body();
                    // With a null body the loading layout is already hidden, so the content shows
                    // but no field is filled.
                    if (data != null) {
                        if (data.getName() != null) {
                            tv_clinic_name.setMyanmarText(data.getName());
                        }
                        // Each optional row follows the same rule: shown and filled when the value
                        // is non-null and non-empty, hidden otherwise.
                        if (data.getSpecialty() != null && !data.getSpecialty().equals("")) {
                            findViewById(R.id.layout_specialities).setVisibility(View.VISIBLE);
                            tv_clinic_specialty.setMyanmarText(data.getSpecialty());
                        } else {
                            findViewById(R.id.layout_specialities).setVisibility(View.GONE);
                        }
                        if (data.getPhone() != null && !data.getPhone().equals("")) {
                            findViewById(R.id.layout_phone).setVisibility(View.VISIBLE);
                            tv_clinic_phone.setMyanmarText(data.getPhone());
                        } else {
                            findViewById(R.id.layout_phone).setVisibility(View.GONE);
                        }
                        if (data.getAddressMyanmar() != null && !data.getAddressMyanmar().equals("")) {
                            findViewById(R.id.layout_address).setVisibility(View.VISIBLE);
                            // Only the Myanmar address decides whether the row is shown. Township and
                            // state division are appended only when they have a value.
                            String address = data.getAddressMyanmar();
                            // Example: address "A", township "T" and an empty state division give
                            // "A" plus the separator plus "T".
                            if (!TextUtils.isEmpty(data.getTownship())) address += "၊ " + data.getTownship();
                            if (!TextUtils.isEmpty(data.getStateDivision())) address += "၊ " + data.getStateDivision();
                            tv_address.setMyanmarText(address);
                        } else {
                            findViewById(R.id.layout_address).setVisibility(View.GONE);
                        }

                        if (data.getEmail() != null && !data.getEmail().equals("")) {
                            findViewById(R.id.layout_email).setVisibility(View.VISIBLE);
                            tv_clinic_email.setMyanmarText(data.getEmail());
                        } else {
                            findViewById(R.id.layout_email).setVisibility(View.GONE);
                        }
                        if (data.getWebsite() != null && !data.getWebsite().equals("")) {
                            findViewById(R.id.layout_website).setVisibility(View.VISIBLE);
                            tv_clinic_website.setMyanmarText(data.getWebsite());
                        } else {
                            findViewById(R.id.layout_website).setVisibility(View.GONE);
                        }

                        // Coordinates arrive as strings, and both must be present for the map card
                        // to show.
                        if (data.getLat() == null || data.getLng() == null) {
                            findViewById(R.id.mapCard).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.mapCard).setVisibility(View.VISIBLE);
                            try {
                                // The marker is placed only when the installed Google Play
                                // services version code is at least the app's required-version
                                // resource. With an older version the card stays visible with no
                                // marker. A missing package throws NameNotFoundException and
                                // unparseable coordinates throw NumberFormatException, and both
                                // are reported and logged in the same way.
                                int googlePlayVersionCode = getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
                                if (googlePlayVersionCode >= getResources().getInteger(R.integer.google_play_services_version)) {
                                    setMarker(new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng())), data.getName());
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                analyticsHelper.sendException(e);
                                Log.e("ClinicDetailActivity", "getClinicDetailError: " + e.getMessage());
                            } catch (NumberFormatException e) {
                                analyticsHelper.sendException(e);
                                Log.e("ClinicDetailActivity", "getClinicDetailError: " + e.getMessage());
                            }
                        }

                        // The photo value is a file name appended to a fixed base path. The
                        // placeholder shows while loading and on error, and an empty name hides
                        // the logo view.
                        if(!TextUtils.isEmpty(data.getPhoto())){
                            imgClinicLogo.setVisibility(View.VISIBLE);
                            GlideApp.with(getApplicationContext()).load("http://assets.example/clinic/" + data.getPhoto()).placeholder(R.drawable.hospital_placeholder).error(R.drawable.hospital_placeholder).into(imgClinicLogo);
                        }
                        else {
                            imgClinicLogo.setVisibility(View.GONE);
                        }
                    }

                } else {
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ClinicModel> call, Throwable t) {
                t.printStackTrace();
                // The loading layout stays visible with its progress bar hidden, so the retry
                // container takes its place.
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                // Setting the listener again on each failure replaces the previous one, so one tap
                // starts one retry.
                retryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The progress bar is shown again to restore the loading look.
                        // getClinicDetail hides the content itself.
                        progressBar.setVisibility(View.VISIBLE);
                        retryLayout.setVisibility(View.GONE);
                        getClinicDetail(clinicId);
                    }
                });
            }
        });
    }

    private void init() {

        // Views and the service must be bound before getClinicDetail runs, which onCreate ensures
        // by calling init first.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(ClinicDetailActivity.this);
        tv_clinic_name = (MMTextView) findViewById(R.id.tv_clinic_name);
        tv_clinic_specialty = (MMTextView) findViewById(R.id.tv_clinic_specialty);
        tv_clinic_phone = (MMTextView) findViewById(R.id.tv_clinic_phone);
        tv_address = (MMTextView) findViewById(R.id.tv_address);
        tv_clinic_email = (MMTextView) findViewById(R.id.tv_clinic_email);
        tv_clinic_website = (MMTextView) findViewById(R.id.tv_clinic_website);
        imgClinicLogo = (ImageView) findViewById(R.id.imgClinicLogo);
        progressBar = (ProgressBar) findViewById(R.id.clinicDetailProgressBar);
        scrollView = (CustomNestedScrollView) findViewById(R.id.clinicDetailScrollView);
        loadingLayout = (FrameLayout)findViewById(R.id.clinicDetailLoadingLayout);
        retryLayout = (LinearLayout)findViewById(R.id.retry_container);
        service = ServiceHelper.getClient(ClinicDetailActivity.this);

        // Obtain the map fragment and get notified when the map is ready to be used.
        WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Without a map fragment, onMapReady never runs and a marker stays pending.
        if(mapFragment != null){
            mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
                @Override
                public void onTouch() {
                    // Stops the nested scroll view from taking over the gesture, so dragging on
                    // the map pans the map rather than the page.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            });
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Adds a marker at the coordinate, jumps the camera there, then animates to zoom 15. Each call
     * adds another marker and does not replace the earlier ones. Called before the map exists, it
     * only stores the position and title, overwriting any earlier pending pair, and onMapReady
     * replays it.
     */
    public void setMarker(LatLng coordinate, String title) {
        if (mMap != null) {
            mMap.addMarker(new MarkerOptions().position(coordinate).title(title));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(coordinate)
                    .zoom(15).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            pendingMarkerPosition = coordinate;
            pendingMarkerTitle = title;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_clinice_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen.
        if(id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is set before the replay, so setMarker takes its drawing branch instead of storing
        // the pair again.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        if (pendingMarkerPosition != null) {
            setMarker(pendingMarkerPosition, pendingMarkerTitle);
            // Clearing the position means nothing is pending any more, and later setMarker calls
            // draw directly.
            pendingMarkerPosition = null;
        }
    }
}
