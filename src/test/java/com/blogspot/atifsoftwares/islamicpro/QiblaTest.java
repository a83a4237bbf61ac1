/*
 * Checks the qibla compass screen with a preset last GPS fix and an orientation sensor. It tests
 * the bearing text for a London fix, the compass turn for a given heading, and the toast shown
 * when no location is known. Location permission is granted before each test.
 */
package com.blogspot.atifsoftwares.islamicpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.blogspot.atifsoftwares.islamicpro.activities.QiblaCmpsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QiblaTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void showsTheKaabasBearingFromLondonAndTurnsWithTheHeading() {
        // A fixed GPS position that the screen reads as its last known location when it starts.
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, london);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers an orientation sensor so the screen has one to listen to; events are sent to
        // its listeners below.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);

        QiblaCmpsActivity a = Robolectric.buildActivity(QiblaCmpsActivity.class).setup().get();
        assertEquals("Qibla: 119.0° from North", ((TextView) a.findViewById(R.id.qiblaTv)).getText().toString());

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[]{90f, 0f, 0f}).build());
        // A heading of 90 degrees turns the compass image to -90, the negative of the first sensor
        // value.
        assertEquals(-90f, a.findViewById(R.id.compassIv).getRotation(), 0.01f);
    }

    @Test
    public void noLocationSaysSo() {
        // No last location is set in this test, so the screen shows the not-found toast.
        Robolectric.buildActivity(QiblaCmpsActivity.class).setup();
        assertEquals("Location not found...", ShadowToast.getTextOfLatestToast());
    }
}
