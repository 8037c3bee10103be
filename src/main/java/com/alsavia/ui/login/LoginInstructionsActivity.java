package com.alsavia.ui.login;

import android.os.Bundle;

import com.quanelor.data.board.Board;
import com.quanelor.interactor.board.GetCurrentBoardInteractor;
import com.alsavia.databinding.LoginInstructionsMainBinding;
import com.alsavia.ui.common.BaseAppCompatActivity;

import org.koin.java.KoinJavaComponent;

/**
 * Shows the login instructions of the current board, an HTML text, below a toolbar with a back
 * arrow.
 */
public class LoginInstructionsActivity extends BaseAppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LoginInstructionsMainBinding binding = LoginInstructionsMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// The content is set after the base class looked for the toolbar, so it is set up again.
		initToolbar();

		Board currentBoard = KoinJavaComponent.<GetCurrentBoardInteractor>inject(GetCurrentBoardInteractor.class).getValue().execute();
		binding.loginInstructionsWebView.loadDataWithBaseURL(null, currentBoard.getLoginInstruction(), "text/html", "UTF-8", null);
	}
}
