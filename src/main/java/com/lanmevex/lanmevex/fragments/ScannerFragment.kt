/*
 * Hosts a ZBar barcode scanner view inside a fragment, hands each decoded code to barcodeCallback
 * and waits about three seconds before the preview resumes. Camera permission is checked once the
 * view exists. A grant, whether from the system dialog or on return from the app settings screen,
 * rebuilds the scanner view and camera and resumes the preview. Every preview resume goes through
 * one shared Handler with a one-second delay, and onPause clears that handler so no pending task
 * restarts a stopped preview. An orientation sensor listener, registered in onResume and removed
 * in onPause, re-applies the camera display rotation on each sensor event; the caller must assign
 * barcodeCallback before a code is scanned.
 */
package com.lanmevex.lanmevex.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.databinding.FragmentScannerBinding

import me.dm7.barcodescanner.core.CameraUtils
import me.dm7.barcodescanner.core.CameraWrapper
import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView

/**
 * Request codes that tell a return from the settings screen apart from an answer to the permission
 * dialog.
 */
private const val PERMISSION_OPEN_APP_SETTINGS = 112
private const val PERMISSION_REQUEST_CALLBACK_CAMERA = 113

class ScannerFragment : Fragment(), ZBarScannerView.ResultHandler, SensorEventListener {
    private var _binding: FragmentScannerBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentScannerBinding get() = _binding!!
    private lateinit var mScannerView: ZBarScannerView
    lateinit var type: DeliveryStatus
    private var camera: Camera? = null
    /**
     * Must be assigned by the caller before the first scan, since handleResult calls it without
     * checking.
     */
    lateinit var barcodeCallback: (contents: String) -> Unit
    /**
     * Optional; onDestroy calls it only when it has been assigned.
     */
    lateinit var refreshListCallback: () -> Unit

    private var sensorManager: SensorManager? = null
    private var orientation: Sensor? = null
    /**
     * Shared by every delayed preview resume and by the post-result pause, so onPause can cancel
     * all of them with one call.
     */
    private lateinit var handler: Handler

    private val onSettingsClick = View.OnClickListener {
        openAppSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensorManager = activity?.getSystemService(Activity.SENSOR_SERVICE) as SensorManager
        orientation = sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION) // TODO: Deprecated
        // With no argument, the Handler binds to the looper of the thread running onCreate, which
        // is the main thread.
        handler = Handler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only asks for access; the scanner built in onCreateView stays as it is until a grant
        // calls loadCameraAfterPermissionGranted.
        if (!checkPermission()) {
            requestPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeScanner()
        sensorManager?.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun onResumeScanner() {
        // The preview resumes one second later rather than at once, and the posted task can still
        // be cancelled by onPause before it runs.
        handler.postDelayed({
            mScannerView.resumeCameraPreview(this@ScannerFragment)
        }, 1000)
    }

    private fun checkPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(requireActivity().applicationContext,
            Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED)
    }

    private fun requestPermission() {
        // After an earlier denial, a message and a Snackbar whose action opens the app settings
        // are shown instead of the system dialog.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            val message = R.string.permissions_camera
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
                setAction(R.string.permissions_change_permission, onSettingsClick)
                show()
            }
        } else {
            // Re-checks the grant so the system dialog is not shown while the permission is
            // already held.
            if (ContextCompat.checkSelfPermission(requireActivity().applicationContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_REQUEST_CALLBACK_CAMERA)
            }
        }
    }

    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package" URI with this app's package name points the details screen at this app.
            data = Uri.fromParts("package", activity?.packageName, null)
        }.run {
            startActivityForResult(this, PERMISSION_OPEN_APP_SETTINGS)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentScannerBinding.inflate(inflater, container, false)

        // Clears any earlier scanner view so the layout holds only the one created here.
        binding.layout.removeAllViews()
        mScannerView = ZBarScannerView(context)
        mScannerView.setAspectTolerance(0.5f)
        // -1 lets the library pick the default camera
        camera = CameraUtils.getCameraInstance(-1)

        // If no camera could be opened, the scanner view is still added, but without a camera
        // preview set up.
        camera?.let {
            val zbarCamera = CameraWrapper.getWrapper(it, -1)
            mScannerView.setupCameraPreview(zbarCamera)
        }

        binding.layout.addView(mScannerView)
        (activity as LanmeVexActivity).changeTopBarToScan()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera is rebuilt on any return from settings, whatever resultCode says, because the
        // user may or may not have granted access there.
        if (requestCode == PERMISSION_OPEN_APP_SETTINGS) {
            loadCameraAfterPermissionGranted()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CALLBACK_CAMERA && activity != null) {
            // An empty grantResults array counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, R.string.permissions_granted, Toast.LENGTH_LONG).show()

                loadCameraAfterPermissionGranted()
            } else {
                Toast.makeText(activity, R.string.permissions_denied, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun loadCameraAfterPermissionGranted() {
        // Replaces the scanner view and camera from onCreateView with fresh ones now that access
        // is granted.
        mScannerView = ZBarScannerView(activity)
        mScannerView.setAspectTolerance(0.5f)

        camera = CameraUtils.getCameraInstance(-1)

        camera?.let {
            val zbarCamera = CameraWrapper.getWrapper(it, -1)
            mScannerView.setupCameraPreview(zbarCamera)
        }
        binding.layout.removeAllViews()
        binding.layout.addView(mScannerView)

        onResumeScanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the camera held by the scanner view when the fragment is destroyed.
        mScannerView.stopCamera()

        if (::refreshListCallback.isInitialized) {
            refreshListCallback()
        }
    }

    override fun onPause() {
        super.onPause()
        // A resume still pending would restart the preview stopped here; onResume posts it again.
        handler.removeCallbacksAndMessages(null)
        mScannerView.stopCameraPreview()
        sensorManager?.unregisterListener(this)
    }

    override fun handleResult(result: Result) {
        // Results that arrive while the fragment is detached are dropped and do not schedule a
        // resume.
        if (activity != null) {
            Log.e("RESULT CODE", result.contents)
            barcodeCallback(result.contents)
            // The scanner is not resumed straight after a result; the 3000 ms delay stops the same
            // code from being reported again at once. It runs on the fragment's handler, which
            // onPause clears.
            handler.postDelayed({ onResumeScanner() }, 3000)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The rotation lookup uses camera id 0, while the camera itself was opened with id -1.
        camera?.let { setCameraDisplayOrientation(activity, 0, it) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Sets the preview rotation to the camera sensor orientation minus the screen rotation,
     * wrapped into the range 0 to 359. It does nothing when the activity, its display or the
     * camera is missing.
     */
    fun setCameraDisplayOrientation(
        activity: Activity?, cameraId: Int,
        camera: Camera?,
    ) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        if (activity?.windowManager != null && camera != null && activity.windowManager.defaultDisplay != null) {
            val rotation = activity.windowManager.defaultDisplay
                .rotation
            var degrees = 0
            // A rotation value outside the four constants leaves degrees at 0.
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            // Adding 360 keeps the value non-negative before the modulo. With a sensor orientation
            // of 90 and ROTATION_270, the result is (90 - 270 + 360) % 360 = 180; with ROTATION_0,
            // it is 90.
            val result = (info.orientation - degrees + 360) % 360

            camera.setDisplayOrientation(result)
        }
    }

}
