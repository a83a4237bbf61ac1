/*
 * Computes the bearing to the Kaaba from the device's last known location and shows it as text,
 * while a compass image turns with the device's heading. The location is read once: at once if
 * permission is already granted, or after the permission reply. Heading comes from orientation
 * sensor events, which are listened for only between onResume and onPause.
 */
package com.blogspot.atifsoftwares.islamicpro.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blogspot.atifsoftwares.islamicpro.R;

import java.util.Locale;

/**
 * Shows the direction of the Kaaba from the device's last known location, and turns the compass
 * with the device's heading.
 */
public class QiblaCmpsActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Kaaba coordinates in decimal degrees, the fixed end point of every bearing.
     */
    private static final double KAABA_LAT = 21.4225, KAABA_LNG = 39.8262;

    private ImageView mCompassIv;
    private TextView mQiblaTv;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla_cmps);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Qibla Compass");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        mCompassIv = findViewById(R.id.compassIv);
        mQiblaTv = findViewById(R.id.qiblaTv);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            showQibla();
        } else {
            // Request code 1 is not checked in the reply, where a grant of the first permission is
            // enough to show the bearing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled; on a denial the text is left unset and
        // no message is shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showQibla();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void showQibla() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is tried first, then the network provider; both return only a cached fix, so a
        // device with no recent fix gets the toast rather than a fresh reading.
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            Toast.makeText(this, "Location not found...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Locale.US keeps a dot as the decimal separator, and %.1f rounds the bearing to one
        // decimal place.
        mQiblaTv.setText(String.format(Locale.US, "Qibla: %.1f° from North",
                qiblaBearing(location.getLatitude(), location.getLongitude())));
    }

    //initial great-circle bearing from the given place to the Kaaba, in degrees clockwise from North
    static double qiblaBearing(double lat, double lng) {
        // Example: from latitude 0 on the Kaaba's own longitude, dLng is 0, so y is 0 and x is sin
        // of the Kaaba's latitude, which is positive; atan2 gives 0, so the bearing is due North.
        double phi1 = Math.toRadians(lat), phi2 = Math.toRadians(KAABA_LAT);
        double dLng = Math.toRadians(KAABA_LNG - lng);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        // atan2 returns -180 to 180; adding 360 and taking the remainder maps it to 0 to 360, so
        // -90 becomes 270.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME gives frequent updates so the image turns smoothly; registering here
        // and unregistering in onPause keeps the sensor off while the screen is hidden.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //values[0] is the heading in degrees from North; turn the compass the other way
        mCompassIv.setRotation(-event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
