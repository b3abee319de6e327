/*
 * Tests picture upload and batch download against the local server, using files in a temporary
 * folder that is removed after each test. Uploaded bytes must come back unchanged, and a missing
 * local file must produce no callback.
 */
package com.jalvevex.shanxin_chat.netease_nim_chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvevex.shanxin_chat.activity.base.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureTest extends BackendTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String upload(String name, byte[] bytes) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), bytes);
		Answer answer = call(cb -> ChatAppClient.postUploadShopPicture("1", null, file.getPath(), null, null, cb));
		// Expects type 269 and the picture's download URL under data.url.
		assertEquals(269, answer.type);
		return answer.data().getString("url");
	}

	@Test
	public void uploadedPicturesDownloadIntoOneBean() throws Exception {
		byte[] first = {1, 2, 3};
		byte[] second = {4, 5};
		// The middle URL is expected to fail, so only the two uploaded images should come back, in
		// list order.
		String[] urls = {upload("a.png", first), "http://127.0.0.1:1/none.png", upload("b.png", second)};
		final List<String> got = new ArrayList<String>();
		ChatAppClient.getInstance().downloadImgsDelay(Arrays.asList(urls), folder.getRoot() + "/down", null, null, (bean, type) -> {
			assertEquals(Constant.REQUEST_TYPE_UPLOAD_PICS, type);
			// got must still be empty here, so the bean callback may fire only once for the whole
			// batch.
			assertEquals(0, got.size());
			bean.getData().forEach(img -> got.add(img.getPath()));
		});
		assertTrue(idleUntil(() -> !got.isEmpty(), 1500));
		assertEquals(2, got.size());
		// Compares bytes, so each downloaded file must match the uploaded one exactly.
		assertArrayEquals(first, Files.readAllBytes(Paths.get(got.get(0))));
		assertArrayEquals(second, Files.readAllBytes(Paths.get(got.get(1))));
	}

	@Test
	public void uploadOfAMissingFileSendsNothing() throws Exception {
		final String[] got = {null};
		ChatAppClient.postUploadShopPicture("1", null, folder.getRoot() + "/none.png", null, null, (result, type) -> got[0] = result);
		// 50 rounds wait about half a second, and the test expects no callback at all in that
		// time.
		assertFalse(idleUntil(() -> got[0] != null, 50));
	}
}
