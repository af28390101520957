/*
 * Wraps a text status code, a message and a text timestamp around a DataEntity whose fields are
 * all Strings. Neither class computes anything: constructors copy their arguments and accessors
 * read or overwrite single fields. The DataEntity constructor takes 13 values but not payInfo,
 * which stays null until setPayInfo is called.
 */
package io.dcloud.HBuilder.jutao.bean.play;

/**
 * No no-argument constructor is declared, so every PayBean has to be built through the
 * four-argument constructor.
 */
public class PayBean {
	private String returnCode;
	private String returnMsg;
	/**
	 * Can be null when null was passed in, so check getData before calling through it.
	 */
	private DataEntity data;
	private String sysdate;
	
	@Override
	public String toString() {
		return "PayBean [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", data=" + data + ", sysdate="
				+ sysdate + "]";
	}
	public PayBean(String returnCode, String returnMsg, DataEntity data, String sysdate) {
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public void setData(DataEntity data) {
		this.data = data;
	}
	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public DataEntity getData() {
		return data;
	}
	public String getSysdate() {
		return sysdate;
	}
	/**
	 * Separate from NewsListBean.DataEntity despite the same simple name; code that uses both has
	 * to qualify one of them with its outer class.
	 */
	public static class DataEntity {
		/**
		 * sign and sign_type are stored as received; nothing here computes or checks sign against
		 * the other fields.
		 */
		private String sign;
		private String body;
		private String clientreturn;
		private String _input_charset;
		private String subject;
		/**
		 * Kept as text, so no number parsing, rounding or currency handling takes place in this
		 * class.
		 */
		private String total_fee;
		private String sign_type;
		private String service;
		private String notify_url;
		private String partner;
		private String seller_id;
		private String out_trade_no;
		private String payment_type;
		/**
		 * Not a constructor parameter; it is filled only by setPayInfo and otherwise stays null.
		 */
		private String payInfo;

		
		public String getPayInfo() {
			return payInfo;
		}

		public void setPayInfo(String payInfo) {
			this.payInfo = payInfo;
		}

		/**
		 * Lists the 13 constructor fields and leaves payInfo out, so a value set through
		 * setPayInfo does not appear in this text.
		 */
		@Override
		public String toString() {
			return "DataEntity [sign=" + sign + ", body=" + body + ", clientreturn=" + clientreturn + ", _input_charset="
					+ _input_charset + ", subject=" + subject + ", total_fee=" + total_fee + ", sign_type=" + sign_type
					+ ", service=" + service + ", notify_url=" + notify_url + ", partner=" + partner + ", seller_id="
					+ seller_id + ", out_trade_no=" + out_trade_no + ", payment_type=" + payment_type + "]";
		}
		/**
		 * Thirteen positional String parameters; any two can be swapped without a compile error,
		 * so the argument order has to match this list exactly.
		 */
		public DataEntity(String sign, String body, String clientreturn, String _input_charset, String subject,
				String total_fee, String sign_type, String service, String notify_url, String partner,
				String seller_id, String out_trade_no, String payment_type) {
			this.sign = sign;
			this.body = body;
			this.clientreturn = clientreturn;
			this._input_charset = _input_charset;
			this.subject = subject;
			this.total_fee = total_fee;
			this.sign_type = sign_type;
			this.service = service;
			this.notify_url = notify_url;
			this.partner = partner;
			this.seller_id = seller_id;
			this.out_trade_no = out_trade_no;
			this.payment_type = payment_type;
		}
		public void setSign(String sign) {
			this.sign = sign;
		}
		public void setBody(String body) {
			this.body = body;
		}
		public void setClientreturn(String clientreturn) {
			this.clientreturn = clientreturn;
		}
		/**
		 * The accessor names keep the field's leading underscore, as set_input_charset and
		 * get_input_charset, so code calling them has to use that spelling.
		 */
		public void set_input_charset(String _input_charset) {
			this._input_charset = _input_charset;
		}
		public void setSubject(String subject) {
			this.subject = subject;
		}
		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}
		public void setSign_type(String sign_type) {
			this.sign_type = sign_type;
		}
		public void setService(String service) {
			this.service = service;
		}
		public void setNotify_url(String notify_url) {
			this.notify_url = notify_url;
		}
		public void setPartner(String partner) {
			this.partner = partner;
		}
		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}
		public void setOut_trade_no(String out_trade_no) {
			this.out_trade_no = out_trade_no;
		}
		public void setPayment_type(String payment_type) {
			this.payment_type = payment_type;
		}
		public String getSign() {
			return sign;
		}
		public String getBody() {
			return body;
		}
		public String getClientreturn() {
			return clientreturn;
		}
		public String get_input_charset() {
			return _input_charset;
		}
		public String getSubject() {
			return subject;
		}
		public String getTotal_fee() {
			return total_fee;
		}
		public String getSign_type() {
			return sign_type;
		}
		public String getService() {
			return service;
		}
		public String getNotify_url() {
			return notify_url;
		}
		public String getPartner() {
			return partner;
		}
		public String getSeller_id() {
			return seller_id;
		}
		public String getOut_trade_no() {
			return out_trade_no;
		}
		public String getPayment_type() {
			return payment_type;
		}
	}
}
