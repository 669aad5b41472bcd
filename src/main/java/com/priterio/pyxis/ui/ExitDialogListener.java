package com.priterio.pyxis.ui;

import android.content.DialogInterface;

/**
 * 終了ダイアログのクリックリスナーです
 * @class    ExitDialogListener
 * @brief
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    /**
     * Not used by onClick: any button finalizes and finishes PAMainActivity.instance, which must
     * still be set.
     */
    final ActionDispatcher owner;

    /**
     * コンストラクタです
     * @param owner  ActionDispatcherインスタンス
     * @return なし
     * @exception なし
     */
    ExitDialogListener(ActionDispatcher owner) {
        this.owner = owner;
    }

    /**
     * ボタンクリックイベントです
     * @param dialog 対象のダイアログ
     * @param which  押下されたボタン
     * @return なし
     * @exception なし
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 終了処理を行います
        PAMainActivity.instance.finalized(true);
    }
}
