/*
 * Shows the result of a crop. The image URI arrives as the "key.result.uri" extra, is loaded as a
 * small preview, and its file path is displayed. The toolbar menu offers delete, after a
 * confirmation dialog, and share through a FileProvider URI. Both the confirm button and a
 * completed delete return to HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, while the back arrow just
 * finishes. resultUri and outputPath are set once in onCreate and read by every later handler.
 */
package com.draranor.image_compressor.latest.presentation.fragments.cropResult

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.draranor.image_compressor.R
import com.draranor.image_compressor.databinding.FragmentCropResultBinding
import com.draranor.image_compressor.latest.activity.FullScreenImageView
import com.draranor.image_compressor.latest.activity.home.HomeActivity
import app.picker.dialog.InfoDialogFragment
import app.compressor.core.utils.FilePaths
import java.io.File
import java.net.URI

class CropResultActivity : AppCompatActivity() {

    lateinit var binding: FragmentCropResultBinding

    lateinit var resultUri: String
    lateinit var outputPath: String

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCropResultBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)

        // Clips the image to the view's outline shape.
        binding.resultImage.clipToOutline = true
        resultUri = intent.extras?.getString("key.result.uri") ?:""
        outputPath = File(URI.create(resultUri)).absolutePath

        Glide.with(binding.resultImage)
            .load(resultUri)
            .placeholder(R.drawable.loading_transparent)
            .apply(RequestOptions().override(400,400))
            .into(binding.resultImage)

        binding.resultImage.setOnClickListener { openFullScreenImage(it) }

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Replaces the default up navigation, so the arrow closes this screen without starting
        // another.
        binding.toolbar.setNavigationOnClickListener { onNavigateBack(it) }

        binding.confirmBtn.setOnClickListener {
            openHome(it)
        }

        binding.outputPath.text = outputPath
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.actionDelete -> {
                InfoDialogFragment.newInstance(
                    "Warning",
                    "Are you sure? This can't be undone.",
                    "Delete",
                    "Cancel",
                    onPositiveClick = {

                        val file = File(outputPath)
                        if (file.exists()) {
                            // outputPath is already a plain path. For an absolute path with no
                            // query or fragment, Uri.parse(...).path returns that same path.
                            val fileUri = Uri.parse(outputPath).path
                            if (fileUri != null)
                            try {
                                val file = File(fileUri)
                                // scanFile returns at once and calls back later. So file.delete()
                                // below runs before FilePaths.onScanCompleted receives the scanned
                                // path and uri.
                                MediaScannerConnection.scanFile(
                                    this,
                                    arrayOf(file.absolutePath),
                                    null
                                ) { path, uri ->
                                    FilePaths.onScanCompleted(file, this, path, uri)
                                }

                            } catch (e: Exception) {
                                Log.d("Utilities", "deleteFromGallery: $e")
                            }
                            file.delete()
                            Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show()

                            val intent = Intent(
                                this,
                                HomeActivity::class.java
                            )
                            // If HomeActivity is already in the task, the activities above it,
                            // this one included, are finished rather than stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        }
                    }

                )
                    .show(supportFragmentManager , "Tag")
            }
            R.id.actionShare -> {
                try {
                    val targetShareIntent = Intent(Intent.ACTION_SEND)
                    targetShareIntent.type = "image/jpeg"
                    targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Cropped using Chitro Image Compressor")

                    // getUriForFile throws if the file lies outside the provider's configured
                    // paths. The catch below then logs the error and shows "Sharing fail".
                    val photoURI: Uri = FileProvider
                        .getUriForFile(
                            this, getString(R.string.file_provider_authority), File(outputPath)
                        )

                    targetShareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                    // The chooser lets the user pick the target app. The stream URI is the content
                    // URI, not the raw file path.
                    startActivity(Intent.createChooser(targetShareIntent, "Share Using"))
                } catch (e: java.lang.Exception) {
                    Log.d("testDebug", "onOptionsItemSelected: $e")
                    try {
                        Toast.makeText(this, "Sharing fail", Toast.LENGTH_SHORT).show()
                    } catch (e2: java.lang.Exception) {
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openFullScreenImage(view: View) {
        // Passes the original URI string, so the full-screen view is not limited to the 400x400
        // preview.
        startActivity(Intent(this, FullScreenImageView::class.java).putExtra("extra.uri", resultUri))
    }

    private fun onNavigateBack(view: View) {
        finish()
    }

    private fun openHome(view: View) {
        val intent = Intent(
            this,
            HomeActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated delete and share items visible in the toolbar.
        menuInflater.inflate(R.menu.crop_result_menu, menu)
        return true
    }

}
