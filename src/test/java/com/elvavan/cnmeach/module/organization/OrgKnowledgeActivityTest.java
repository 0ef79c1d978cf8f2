package com.elvavan.cnmeach.module.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 39: from the start signed in, the organisation quiz (opened from the organisation plaza
 * with the organisation's id) shows the question the server sends; a right answer ends the round
 * with the reward the server counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class OrgKnowledgeActivityTest {

	@Test
	public void quizShowsQuestionAndRewardsRightAnswer() throws Exception {
		Harness.serve("iq/jabber_moblove_knowledgecontest_info.xml", "<query xmlns='jabber:moblove:knowledgecontest:info'>"
				+ "<subject id='5' content='Longest river?' optiona='Rhine' optionb='Nile' optionc='Seine' answer='B'/>"
				+ "</query>");
		Harness.serve("iq/jabber_moblove_knowledgecontest_right.xml", "<query xmlns='jabber:moblove:knowledgecontest:right'>"
				+ "<reward totaljindou='25' totalglory='3' totalgoldkeycount='0' totalsilverkeycount='1' totalright='1'/>"
				+ "</query>");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			Intent plaza = new Intent(RuntimeEnvironment.getApplication(), OrgKnowledgeActivity.class)
					.putExtra("orgid", "9");
			OrgKnowledgeActivity quiz = (OrgKnowledgeActivity) Harness.launch(plaza);
			assertTrue(Harness.click(Harness.view(quiz, "start_but")));
			Harness.run(Duration.ofSeconds(2));
			String question = ((TextView) Harness.view(quiz, "timu_txt")).getText().toString();
			assertTrue("served question shown: " + question, question.contains("Longest river?"));
			String optionB = ((TextView) Harness.view(quiz, "answer_b")).getText().toString();
			assertTrue("served option shown: " + optionB, optionB.contains("Nile"));

			assertTrue(Harness.click(Harness.view(quiz, "answer_layout_b")));
			Harness.run(Duration.ofSeconds(5));
			assertEquals(View.VISIBLE, Harness.view(quiz, "pop_layout").getVisibility());
			assertEquals("25", ((TextView) Harness.view(quiz, "pop_jindou_txt")).getText().toString());
		}
	}
}
