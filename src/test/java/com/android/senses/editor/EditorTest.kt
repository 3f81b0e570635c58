/*
 * Exercises the post editor end to end under Robolectric. FakeMediaStore, registered under the
 * MediaStore authority, supplies the gallery rows that the picker queries, and the shadow content
 * resolver serves each file's bytes. A signed-in TestBackend user receives the published sense.
 * Each test adds media, launches MainActivity, goes from the home top bar to the editor and into
 * the picker with openPicker, taps cells by index, confirms with done and publishes. Results are
 * read back from the server: contents downloads each attachment, whose bytes equal the name given
 * to media, because media writes that name as the file's text.
 */
package com.android.senses.editor

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.android.senses.MainActivity
import com.android.senses.TestBackend
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

/** The device's MediaStore as the picker reads it: its rows and their types. */
class FakeMediaStore : ContentProvider() {
    /**
     * date is the DATE_ADDED value the picker sorts by, and file supplies both the DISPLAY_NAME
     * and the bytes.
     */
    class Row(val uri: Uri, val mime: String, val file: File, val date: Long)
    val rows = mutableListOf<Row>()
    /**
     * first throws NoSuchElementException when no row has this URI, so getType works only for URIs
     * added through rows.
     */
    private fun row(uri: Uri) = rows.first { it.uri == uri }
    override fun onCreate() = true
    /**
     * Projection, selection and sort are ignored. A collection URI returns every row under it, and
     * an item URI returns its own row. For example, a query on the images collection URI matches
     * ".../images/media/1" through the "$uri/" prefix.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DISPLAY_NAME)).apply {
            rows.filter { it.uri == uri || it.uri.toString().startsWith("$uri/") }
                .forEach { addRow(arrayOf<Any>(ContentUris.parseId(it.uri), it.date, it.file.name)) }
        }
    override fun getType(uri: Uri) = row(uri).mime
    /**
     * Writes are not supported: insert returns null and update and delete report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}

/** Issue 11: the editor, from the home top bar to the published sense. The screen fits 21 picker cells. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class EditorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var store: FakeMediaStore
    private lateinit var cookie: String

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        // The value register returns serves as the session cookie, both for signing the app in and
        // for the backend reads in get.
        cookie = TestBackend.register("Editor")
        TestBackend.signIn(cookie)
        // Without this grant the picker could not read the gallery.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        TestBackend.online()
        // As on a phone: out of touch mode, Compose focuses the first button again after each
        // clearFocus, and the editor clears focus on every composition while its sheet is hidden.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Creates the provider and binds it to MediaStore.AUTHORITY, so the app's media queries
        // reach it; the instance is kept so media can add rows.
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    /** A file in the MediaStore, newer than the ones after it, so the picker lists it first. A video gets a first frame. */
    private fun media(content: String, video: Boolean = false): Uri {
        val dir = File(context.cacheDir, "gallery").apply { mkdirs() }
        val file = File(dir, "$content.${if (video) "mp4" else "jpg"}").apply { writeText(content) }
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The id is the row count plus one across both collections, so a photo then a video give
        // images id 1 and video id 2.
        val uri = ContentUris.withAppendedId(collection, store.rows.size + 1L)
        // The date is taken before the add: the first row gets 1000, the second 999, the third
        // 998. Earlier calls are therefore newer, and media("a"); media("b") lists "a" in cell 0.
        store.rows.add(FakeMediaStore.Row(uri, if (video) "video/mp4" else "image/jpeg", file, 1000L - store.rows.size))
        // The file's bytes, read as the app reads them (a ParcelFileDescriptor can't be closed on this JVM).
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The shadow's frameAtTime reads the frame registered at time 1.
        if (video) ShadowMediaMetadataRetriever.addFrame(context, uri, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        return uri
    }

    private fun get(path: String): String = TestBackend.get(cookie, path)

    /** My senses as the server holds them (user/get-senses of my user). */
    private fun mySenses(): JSONArray = JSONArray(get("api/v1/user/get-senses?id=${TestBackend.userId(cookie)}"))

    /** The uploaded bytes of each attachment's photo (a live photo's video too), in order. */
    private fun contents(sense: JSONObject): List<String> {
        // Type 1 is read from its "Photo" path. Any other type is read from its "Video" path and
        // prefixed "live:", so a picked video "movie" comes back as "live:movie".
        val atts = sense.getJSONArray("Attachments")
        return (0 until atts.length()).map {
            val a = atts.getJSONObject(it)
            if (a.getInt("Type") == 1) get(a.getString("Photo")) else "live:" + get(a.getString("Video"))
        }
    }

    /**
     * Content descriptions must match exactly, while texts match by substring; both wait up to 10
     * seconds.
     */
    private fun waitFor(text: String, description: Boolean = false) = compose.waitUntil(10_000) {
        (if (description) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text, substring = true))
            .fetchSemanticsNodes().isNotEmpty()
    }

    /** From the home top bar into the editor, then into the picker. */
    private fun openPicker() {
        // The same description is clicked twice: first on the home top bar, which opens the
        // editor, then inside the editor, which opens the picker.
        waitFor("add sense", description = true)
        compose.onAllNodesWithContentDescription("add sense").onFirst().performClick()
        waitFor("Add photos or videos")
        compose.onAllNodesWithContentDescription("add sense").onFirst().performClick()
        waitFor("Pick an image")
    }

    /** The picker's cells, newest media first. */
    private fun cell(index: Int): SemanticsNodeInteraction {
        // Waits until the grid holds more than index cells before taking one.
        compose.waitUntil(10_000) { compose.onAllNodes(gridCell).fetchSemanticsNodes().size > index }
        return compose.onAllNodes(gridCell)[index]
    }
    /**
     * Clickable direct children of a lazy list or grid, which are the picker's cells. The property
     * is initialized at construction, before cell is ever called.
     */
    private val gridCell = hasClickAction() and hasParent(hasScrollToIndexAction())

    /**
     * Each tap settles before the next, so selection toggles apply in order; tapping a picked cell
     * again unpicks it.
     */
    private fun pick(vararg indices: Int) = indices.forEach { cell(it).performClick(); compose.waitForIdle() }

    private fun done() {
        compose.onAllNodesWithContentDescription("Done").onFirst().performClick()
        waitFor("Publish")
    }

    private fun publishAndWaitForProfile() {
        compose.onAllNodesWithText("Publish").onFirst().performClick()
        // The wait is longer because publishing uploads every attachment before the screen
        // changes.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("image icon").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun pickedImagesAndVideosAreMarkedAndTheEditorShowsThem() {
        media("a"); media("clip", video = true); media("b")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            pick(0, 1)
            // Each marked cell carries one "select icon".
            assertEquals(2, compose.onAllNodesWithContentDescription("select icon").fetchSemanticsNodes().size)
            done()
            // Once media is chosen, the editor stops asking for photos and offers the description
            // prompt.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Add photos or videos").fetchSemanticsNodes().isEmpty() }
            waitFor("Tell how you feel")
        }
    }

    @Test
    fun cancelTakesBackWhatWasPickedThere() {
        media("a"); media("b")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            pick(0, 1)
            compose.onAllNodesWithContentDescription("Cancel").onFirst().performClick()
            // Both picks are taken back, so the editor asks for media again.
            waitFor("Add photos or videos")
        }
    }

    @Test
    fun tappingAPickedItemAgainRemovesItAndDragReorders() {
        media("a"); media("b"); media("c")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            // Cells 0, 1 and 2 are "a", "b" and "c"; the second tap on cell 1 removes "b", leaving
            // "a" then "c".
            pick(0, 1, 2, 1)
            done()
            // The reorder toggle is the second toolbar icon; drag the first cell onto the second.
            compose.onAllNodesWithContentDescription("reorder media").onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performTouchInput {
                // The cell width assumes three columns across the list width less 20dp; the start
                // point is the centre of the first cell, offset 10dp from the left edge, at y =
                // 100 px.
                val cellWidth = (width - 20.dp.toPx()) / 3
                val start = Offset(10.dp.toPx() + cellWidth / 2, 100f)
                down(start)
                // Held still past the long-press timeout, then dragged one and a half cells right.
                repeat(10) { advanceEventTime(100); moveBy(Offset(0.1f, 0f)) }
                repeat(15) { advanceEventTime(20); moveBy(Offset(cellWidth / 10, 0f)) }
                up()
            }
            compose.waitForIdle()
            // Toggles reorder mode off again before publishing.
            compose.onAllNodesWithContentDescription("reorder media").onFirst().performClick()
            publishAndWaitForProfile()
        }
        // The drag put "c" ahead of "a".
        assertEquals(listOf("c", "a"), contents(mySenses().getJSONObject(0)))
    }

    @Test
    fun descriptionIsShownAndPublishedWithTheSense() {
        media("a")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            pick(0)
            done()
            compose.onAllNodesWithText("Tell how you feel", substring = true).onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // The description includes a hashtag, and the server must keep the whole text as
            // typed.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Sunny day #sea")
            compose.onAllNodesWithContentDescription("check").onFirst().performClick()
            waitFor("Sunny day #sea")
            publishAndWaitForProfile()
        }
        assertEquals("Sunny day #sea", mySenses().getJSONObject(0).getString("Text"))
    }

    @Test
    fun publishUploadsImagesAndLivePhotosAndTheSenseShowsInTheProfile() {
        media("photo"); media("movie", video = true)
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            pick(0, 1)
            done()
            publishAndWaitForProfile()
        }
        val senses = mySenses()
        assertEquals(1, senses.length())
        // Attachments keep the pick order, and the picked video is published as a live photo.
        assertEquals(listOf("photo", "live:movie"), contents(senses.getJSONObject(0)))
    }

    @Test
    fun publishingWithNothingPickedGoesToTheProfileAndAddsNoSense() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("add sense", description = true)
            compose.onAllNodesWithContentDescription("add sense").onFirst().performClick()
            waitFor("Add photos or videos")
            // With nothing picked, Publish still leaves the editor; "followers" marks the profile.
            compose.onAllNodesWithText("Publish").onFirst().performClick()
            waitFor("followers")
        }
        assertEquals(0, mySenses().length())
    }

    @Test
    fun atMostTwentyItemsArePicked() {
        (1..21).forEach { media("m$it") }
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            // Taps all 21 cells, m1 to m21; the last tap is refused, leaving 20 marked.
            pick(*IntArray(21) { it })
            assertEquals(20, compose.onAllNodesWithContentDescription("select icon").fetchSemanticsNodes().size)
            done()
            // With 20 items already added, asking for more media only raises the toast.
            compose.onAllNodesWithContentDescription("add media").onFirst().performClick()
            compose.waitForIdle()
            assertEquals("You cannot select more than 20 items", ShadowToast.getTextOfLatestToast())
            publishAndWaitForProfile()
        }
        // m21, the oldest at date 980, is the one left out.
        assertEquals((1..20).map { "m$it" }, contents(mySenses().getJSONObject(0)))
    }

    @Test
    fun anItemPickedInAnEarlierVisitIsNotAddedTwice() {
        media("a"); media("b")
        ActivityScenario.launch(MainActivity::class.java).use {
            openPicker()
            pick(0)
            done()
            // Reopening the picker starts with no marks, so "a" is refused only because it was
            // added on the earlier visit.
            compose.onAllNodesWithContentDescription("add media").onFirst().performClick()
            waitFor("Pick an image")
            pick(0)
            assertEquals("You have already added this image", ShadowToast.getTextOfLatestToast())
            assertEquals(0, compose.onAllNodesWithContentDescription("select icon").fetchSemanticsNodes().size)
            pick(1)
            done()
            publishAndWaitForProfile()
        }
        // The item from the second visit is appended after the first.
        assertEquals(listOf("a", "b"), contents(mySenses().getJSONObject(0)))
    }
}
