/*
 * Carries the navigation arguments for a contact-picker screen: a required array of listing IDs
 * and an optional finishActivity flag that defaults to false. Values arrive from a Bundle or a
 * SavedStateHandle through the static factories, or are assembled with the nested Builder. Every
 * path stores them in one private map keyed by the argument names. toBundle and toSavedStateHandle
 * write that map back out under the same keys, so the keys read and written must stay in step, and
 * equals and hashCode derive from the map's entries.
 */
package com.alsavia.ui.contact.cart.addtocart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class AddToCartContactPickerFragmentArgs implements NavArgs {
	/**
	 * Holds each argument under its string key; the getters cast on read, so the value stored
	 * under a key must match the type its getter casts to.
	 */
	private final HashMap arguments = new HashMap();
	
	/**
	 * Used by the factories, which fill the map themselves after validating each argument.
	 */
	private AddToCartContactPickerFragmentArgs() { }
	
	/**
	 * Copies the builder's map, so later changes to the builder do not reach the built instance.
	 */
	private AddToCartContactPickerFragmentArgs(HashMap map) {
		this.arguments.putAll(map);
	}
	
	@NonNull
	public static AddToCartContactPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
		AddToCartContactPickerFragmentArgs args = new AddToCartContactPickerFragmentArgs();
		// Sets the class loader before any read so the bundle can unmarshal its values with this
		// app's classes.
		bundle.setClassLoader(AddToCartContactPickerFragmentArgs.class.getClassLoader());
		// listingIds has no default, so a missing key or a null value fails fast with
		// IllegalArgumentException rather than producing args whose non-null getter would return
		// null.
		if (!bundle.containsKey("listingIds")) {
			throw new IllegalArgumentException("Required argument \"listingIds\" is missing and does not have an android:defaultValue");
		} else {
			String[] listingIds = bundle.getStringArray("listingIds");
			if (listingIds == null) {
				throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
			} else {
				args.arguments.put("listingIds", listingIds);
				// finishActivity is optional: a missing key stores false instead of leaving the
				// entry absent, so getFinishActivity has a Boolean to unbox.
				if (bundle.containsKey("finishActivity")) {
					boolean finishActivity = bundle.getBoolean("finishActivity");
					args.arguments.put("finishActivity", finishActivity);
				} else {
					args.arguments.put("finishActivity", false);
				}
				
				return args;
			}
		}
	}
	
	@NonNull
	public static AddToCartContactPickerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		AddToCartContactPickerFragmentArgs args = new AddToCartContactPickerFragmentArgs();
		// Applies the same checks and the same false default as fromBundle, but reads from the
		// saved-state handle, so no class loader step is needed.
		if (!savedStateHandle.contains("listingIds")) {
			throw new IllegalArgumentException("Required argument \"listingIds\" is missing and does not have an android:defaultValue");
		} else {
			String[] listingIds = savedStateHandle.get("listingIds");
			if (listingIds == null) {
				throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
			} else {
				args.arguments.put("listingIds", listingIds);
				if (savedStateHandle.contains("finishActivity")) {
					boolean finishActivity = savedStateHandle.get("finishActivity");
					args.arguments.put("finishActivity", finishActivity);
				} else {
					args.arguments.put("finishActivity", false);
				}
				
				return args;
			}
		}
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
		if (this.arguments.containsKey("listingIds")) {
			bundle.putStringArray("listingIds", (String[]) this.arguments.get("listingIds"));
		}
		
		// Writes false when the entry is absent, so a receiver calling fromBundle always finds the
		// key.
		if (this.arguments.containsKey("finishActivity")) {
			bundle.putBoolean("finishActivity", (Boolean) this.arguments.get("finishActivity"));
		} else {
			bundle.putBoolean("finishActivity", false);
		}
		
		return bundle;
	}
	
	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle handle = new SavedStateHandle();
		if (this.arguments.containsKey("listingIds")) {
			handle.set("listingIds", (String[]) this.arguments.get("listingIds"));
		}
		
		// Mirrors toBundle, including the false default for an absent flag.
		if (this.arguments.containsKey("finishActivity")) {
			handle.set("finishActivity", (Boolean) this.arguments.get("finishActivity"));
		} else {
			handle.set("finishActivity", false);
		}
		
		return handle;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && this.getClass() == object.getClass()) {
			AddToCartContactPickerFragmentArgs that = (AddToCartContactPickerFragmentArgs) object;
			// Presence of each key must match before values are compared, so args lacking
			// listingIds never equal args that hold it.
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
				}
				
				return this.getFinishActivity() == that.getFinishActivity();
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// Worked example: listingIds {"a"} hashes to 31 + 97 = 128, giving 31·1 + 128 = 159;
		// finishActivity true then gives 31·159 + 1 = 4930.
		result = 31 * result + Arrays.hashCode(this.getListingIds());
		result = 31 * result + (getFinishActivity() ? 1 : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AddToCartContactPickerFragmentArgs{listingIds=" + this.getListingIds() + ", finishActivity=" + this.getFinishActivity() + "}";
	}
	
	/**
	 * Accumulates arguments in its own map; build copies that map into a new args instance, so one
	 * builder can produce several independent instances.
	 */
	public static final class Builder {
		private final HashMap arguments = new HashMap();
		
		public Builder(@NonNull AddToCartContactPickerFragmentArgs addToCartContactPickerFragmentArgs) {
			this.arguments.putAll(addToCartContactPickerFragmentArgs.arguments);
		}
		
		/**
		 * Only listingIds is required here; finishActivity stays absent until setFinishActivity is
		 * called.
		 */
		public Builder(@NonNull String[] listingIds) {
			if (listingIds == null) {
				throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("listingIds", listingIds);
			}
		}
		
		@NonNull
		public AddToCartContactPickerFragmentArgs build() {
			AddToCartContactPickerFragmentArgs result = new AddToCartContactPickerFragmentArgs(this.arguments);
			return result;
		}
		
		/**
		 * Rejects null so the built args keep the non-null contract of getListingIds.
		 */
		public Builder setListingIds(@NonNull String[] listingIds) {
			if (listingIds == null) {
				throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("listingIds", listingIds);
				return this;
			}
		}
		
		public Builder setFinishActivity(boolean finishActivity) {
			this.arguments.put("finishActivity", finishActivity);
			return this;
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
