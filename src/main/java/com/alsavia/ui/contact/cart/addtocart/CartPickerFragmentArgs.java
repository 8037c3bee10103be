/*
 * Carries the navigation arguments for a cart-picker screen: a contact ID, an array of listing IDs
 * and a finishActivity flag, all three required with no defaults. The static factories read them
 * from a Bundle or a SavedStateHandle in the fixed order contactId, listingIds, finishActivity,
 * and throw IllegalArgumentException at the first one that is missing or null. The nested Builder
 * is the other way in, and its full constructor also demands all three up front. Every path stores
 * the values in one private map, which toBundle and toSavedStateHandle write back under the same
 * keys and which equals and hashCode read.
 */
package com.alsavia.ui.contact.cart.addtocart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class CartPickerFragmentArgs implements NavArgs {
	/**
	 * Keys are the argument names; the getters cast on read, so each stored value must have the
	 * type its getter expects.
	 */
	private final HashMap arguments = new HashMap();
	
	private CartPickerFragmentArgs() { }
	
	/**
	 * Copies the builder's map so the built instance no longer shares it with the builder.
	 */
	private CartPickerFragmentArgs(HashMap map) {
		this.arguments.putAll(map);
	}
	
	@NonNull
	public static CartPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
		CartPickerFragmentArgs args = new CartPickerFragmentArgs();
		// Sets the class loader before any read so the bundle can unmarshal its values with this
		// app's classes.
		bundle.setClassLoader(CartPickerFragmentArgs.class.getClassLoader());
		// Each check either throws or stores its value and moves to the next, so the first failing
		// argument decides the message; a bundle lacking both contactId and listingIds reports
		// contactId.
		if (!bundle.containsKey("contactId")) {
			throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
		} else {
			String contactId = bundle.getString("contactId");
			if (contactId == null) {
				throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
			} else {
				args.arguments.put("contactId", contactId);
				if (!bundle.containsKey("listingIds")) {
					throw new IllegalArgumentException("Required argument \"listingIds\" is missing and does not have an android:defaultValue");
				} else {
					String[] listingIds = bundle.getStringArray("listingIds");
					if (listingIds == null) {
						throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
					} else {
						args.arguments.put("listingIds", listingIds);
						// finishActivity gets a presence check but no null check, since it is read
						// as a primitive boolean.
						if (!bundle.containsKey("finishActivity")) {
							throw new IllegalArgumentException("Required argument \"finishActivity\" is missing and does not have an android:defaultValue");
						} else {
							boolean finishActivity = bundle.getBoolean("finishActivity");
							args.arguments.put("finishActivity", finishActivity);
							return args;
						}
					}
				}
			}
		}
	}
	
	@NonNull
	public static CartPickerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		CartPickerFragmentArgs args = new CartPickerFragmentArgs();
		// Same order and failure rules as fromBundle, reading from the saved-state handle instead
		// of a bundle.
		if (!savedStateHandle.contains("contactId")) {
			throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
		} else {
			String contactId = savedStateHandle.get("contactId");
			if (contactId == null) {
				throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
			} else {
				args.arguments.put("contactId", contactId);
				if (!savedStateHandle.contains("listingIds")) {
					throw new IllegalArgumentException("Required argument \"listingIds\" is missing and does not have an android:defaultValue");
				} else {
					String[] listingIds = savedStateHandle.get("listingIds");
					if (listingIds == null) {
						throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
					} else {
						args.arguments.put("listingIds", listingIds);
						if (!savedStateHandle.contains("finishActivity")) {
							throw new IllegalArgumentException("Required argument \"finishActivity\" is missing and does not have an android:defaultValue");
						} else {
							// The handle's generic get is unboxed into a boolean here, after the
							// contains check above has confirmed the key exists.
							boolean finishActivity = savedStateHandle.get("finishActivity");
							args.arguments.put("finishActivity", finishActivity);
							return args;
						}
					}
				}
			}
		}
	}
	
	@NonNull
	public String getContactId() {
		return (String) this.arguments.get("contactId");
	}
	
	@NonNull
	public String[] getListingIds() {
		return (String[]) this.arguments.get("listingIds");
	}
	
	public boolean getFinishActivity() {
		return (Boolean) this.arguments.get("finishActivity");
	}
	
	@NonNull
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		// Writes each key only if it is present and fills in no defaults. Instances from the
		// factories or the three-argument Builder hold all three keys, so their bundle passes
		// fromBundle's checks.
		if (this.arguments.containsKey("contactId")) {
			bundle.putString("contactId", (String) this.arguments.get("contactId"));
		}
		
		if (this.arguments.containsKey("listingIds")) {
			bundle.putStringArray("listingIds", (String[]) this.arguments.get("listingIds"));
		}
		
		if (this.arguments.containsKey("finishActivity")) {
			bundle.putBoolean("finishActivity", (Boolean) this.arguments.get("finishActivity"));
		}
		
		return bundle;
	}
	
	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle handle = new SavedStateHandle();
		// Mirrors toBundle: only present keys are written, with no defaults.
		if (this.arguments.containsKey("contactId")) {
			handle.set("contactId", (String) this.arguments.get("contactId"));
		}
		
		if (this.arguments.containsKey("listingIds")) {
			handle.set("listingIds", (String[]) this.arguments.get("listingIds"));
		}
		
		if (this.arguments.containsKey("finishActivity")) {
			handle.set("finishActivity", (Boolean) this.arguments.get("finishActivity"));
		}
		
		return handle;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && this.getClass() == object.getClass()) {
			CartPickerFragmentArgs that = (CartPickerFragmentArgs) object;
			// Keys are compared in the same order the factories read them. For each one, presence
			// must match before values are compared, and a null value on one side only makes the
			// two unequal.
			if (this.arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
				return false;
			} else {
				if (this.getContactId() != null) {
					if (!this.getContactId().equals(that.getContactId())) {
						return false;
					}
				} else if (that.getContactId() != null) {
					return false;
				}
				if (this.arguments.containsKey("listingIds") != that.arguments.containsKey("listingIds")) {
					return false;
				} else {
					if (this.getListingIds() != null) {
						if (!this.getListingIds().equals(that.getListingIds())) {
							return false;
						}
					} else if (that.getListingIds() != null) {
						return false;
					}
					if (this.arguments.containsKey("finishActivity") != that.arguments.containsKey("finishActivity")) {
						return false;
					} else {
						return this.getFinishActivity() == that.getFinishActivity();
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// A null contactId contributes 0. Worked example: contactId "c" (hash 99), listingIds
		// {"a"} (hash 128), finishActivity false: 31 + 99 = 130, then 31·130 + 128 = 4158, then
		// 31·4158 + 0 = 128898.
		result = 31 * result + (this.getContactId() != null ? this.getContactId().hashCode() : 0);
		result = 31 * result + Arrays.hashCode(this.getListingIds());
		result = 31 * result + (this.getFinishActivity() ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "CartPickerFragmentArgs{contactId=" + this.getContactId() + ", listingIds=" + this.getListingIds() + ", finishActivity=" + this.getFinishActivity() + "}";
	}
	
	/**
	 * Collects arguments in its own map; build copies that map into a fresh instance, so the
	 * builder can keep being changed and reused afterwards.
	 */
	public static final class Builder {
		private final java.util.HashMap arguments = new HashMap();
		
		public Builder(@NonNull CartPickerFragmentArgs cartPickerFragmentArgs) {
			this.arguments.putAll(cartPickerFragmentArgs.arguments);
		}
		
		/**
		 * Checks contactId before listingIds, so when both are null the contactId message is
		 * thrown; finishActivity is stored last and needs no check.
		 */
		public Builder(@NonNull String contactId, @NonNull String[] listingIds, boolean finishActivity) {
			if (contactId == null) {
				throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("contactId", contactId);
				if (listingIds == null) {
					throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
				} else {
					this.arguments.put("listingIds", listingIds);
					this.arguments.put("finishActivity", finishActivity);
				}
			}
		}
		
		@NonNull
		public CartPickerFragmentArgs build() {
			CartPickerFragmentArgs result = new CartPickerFragmentArgs(this.arguments);
			return result;
		}
		
		@NonNull
		public CartPickerFragmentArgs.Builder setContactId(@NonNull String contactId) {
			if (contactId == null) {
				throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("contactId", contactId);
				return this;
			}
		}
		
		@NonNull
		public CartPickerFragmentArgs.Builder setListingIds(@NonNull String[] listingIds) {
			if (listingIds == null) {
				throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("listingIds", listingIds);
				return this;
			}
		}
		
		/**
		 * Overwrites any earlier value; the primitive parameter means there is no null to reject.
		 */
		public CartPickerFragmentArgs.Builder setFinishActivity(boolean finishActivity) {
			this.arguments.put("finishActivity", finishActivity);
			return this;
		}
		
		@NonNull
		public String getContactId() {
			return (String) this.arguments.get("contactId");
		}
		
		@NonNull
		public String[] getListingIds() {
			return (String[]) this.arguments.get("listingIds");
		}
		
		public boolean getFinishActivity() {
			return (Boolean) this.arguments.get("finishActivity");
		}
	}
}
