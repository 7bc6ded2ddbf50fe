/*
 * Gson model of the option-values reply. Its success section carries the "options" list and the
 * "need_reload" integer that DropDownPresenterImpl reads.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

import com.google.gson.annotations.SerializedName;
import com.renvitec.dubaiprint.api.RetrofitResponse;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.util.List;

public class OptionValueResponse extends RetrofitResponse {

	public Success success;

	public class Success {

		@SerializedName("options")
		private List<OptionField> optionValueList;
		@SerializedName("need_reload")
		private int needReload;

		public boolean getNeedReload() {
			// Only 1 gives true; 0, any other number, or a missing field (left at 0) gives false.
			return (needReload == 1);
		}

		public List<OptionField> getOptionValueList() {
			return optionValueList;
		}
	}
}
