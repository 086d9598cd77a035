/*
 * Shows one verb tense's conjugation lines in a two-column grid with an ad banner. onCreate
 * fetches the ConjugationViewModel shared with the host activity. onViewCreated builds the grid
 * adapter and subscribes to the view model's tenses, and each non-empty emission reaches
 * updateDetails through the nested Observer. updateDetails rebuilds the adapter from scratch: it
 * sets a header from the model's title and tense and turns each conjugation line into a
 * ConjugationRow whose words are colored by position. The adapter field is set only in
 * onViewCreated, so updateDetails must not run before it.
 */
package com.valvivio.italianconjugator.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.Fragment
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conj.model.ConjTenseModel
import app.conj.row.ConjugationRow
import app.conj.viewmodel.ConjugationViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.valvivio.italianconjugator.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ConjDetayFragment : Fragment() {

    private lateinit var viewModel: ConjugationViewModel

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    /**
     * Kinds 0 and 1 behave the same: a null model, or one with an empty conjugationList, is
     * ignored. Any other kind throws.
     */
    private class Observer(private val kind: Int, private val fragment: ConjDetayFragment) : androidx.lifecycle.Observer<ConjTenseModel> {
        override fun onChanged(o: ConjTenseModel?) {
            when(kind) {
                0 -> if(o!= null && o.conjugationList.isNotEmpty()) {
                    updateDetails(fragment, o)
                }
                1 -> if(o!= null && o.conjugationList.isNotEmpty()) {
                    updateDetails(fragment, o)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    @Nullable
    override fun onCreateView(@NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_flow_step, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the activity lets this fragment read the same tenses data as
        // the activity's other screens. With no attached activity, creation fails with an
        // exception.
        viewModel = activity?.let { ViewModelProvider(it).get(ConjugationViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adRequest = AdRequest.Builder().addTestDevice("8866675154D49B7122B5C32AFBB23ACF").build()
        val mAdView = view.findViewById<AdView>(R.id.adView1)
        mAdView.loadAd(adRequest)


        groupAdapter = GroupAdapter()
        // The GridLayoutManager below reads this span count again. The adapter's spanSizeLookup
        // lets each item decide how many of the two columns it fills.
        groupAdapter.spanCount = 2

        // Grouplar sırayla alt alta eklenir
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view_detay)
        recyclerView.apply {
            layoutManager = GridLayoutManager(activity, groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
            adapter = groupAdapter
        }

        // Observers are tied to viewLifecycleOwner, so they are removed when this fragment's view
        // is destroyed.
        viewModel.tenses.observe(viewLifecycleOwner, Observer(0, this))
        viewModel.tenses.observe(viewLifecycleOwner, Observer(1, this))

    }

    companion object {
        fun updateDetails(fragment : ConjDetayFragment, model: ConjTenseModel?) {


            // Adapter için temizlik yapılır
            fragment.groupAdapter.clear()

            // A null model shows "null / null", because Kotlin's concatenation of a nullable
            // String turns null into the text "null".
            fragment.requireView().findViewById<TextView>(R.id.item_detay_header_title).text = model?.title + " / " + model?.tense


            val mavi =  Color.argb(255, 153, 204, 255)
            val pembe =  Color.argb(255, 255, 153, 204)
            val gri =  Color.argb(255, 224, 224, 224)

            val color1 = "<font color=\"#19700f\">"
            val color2 = "<font color=\"#70530f\">"
            val color3 = "<font color=\"#700f70\">"
            val color4 = "<font color=\"#0f21bf\">"
            val color5 = "<font color=\"#70190f\">"
            val color6 = "<font color=\"#19700f\">"
            val color7 = "<font color=\"#000080\">"
            val color8 = "<font color=\"#006400\">"
            val color9 = "<font color=\"#2F4F4F\">"
            val color10 = "<font color=\"#800080\">"
            val color11 = "<font color=\"#2E8B57\">"

            val listToAdd = ArrayList<Group>()

            // A null conjText throws at the !! below. The text is split on single spaces and
            // trailing empty pieces are dropped. Word i gets the i-th color, so "io ho parlato"
            // becomes three spans in the first three colors. Only eleven colors exist, so a line
            // of twelve or more words throws.
            model?.conjugationList?.forEachIndexed { rowIndex, row ->

                val textToShow = row.conjText!!
                val textSplittedWithSpaces = textToShow.split(" ").dropLastWhile { it.isEmpty() }

                val pattern = textSplittedWithSpaces.withIndex().map { (index, text) ->
                    val color = when(index) {
                        0 -> color1
                        1 -> color2
                        2 -> color3
                        3 -> color4
                        4 -> color5
                        5 -> color6
                        6 -> color7
                        7 -> color8
                        8 -> color9
                        9 -> color10
                        10 -> color11
                        else -> throw IndexOutOfBoundsException("Index: $index, Size: 11")
                    }

                    "$color$text </font>"

                }.joinToString(separator = "")

                // Only the first eight rows are shown. Rows 0, 1, 4 and 5 are gray, rows 2 and 6
                // blue, and rows 3 and 7 pink. Row 8 onward maps to null and is skipped.
                val background = when(rowIndex) {
                    0 -> gri
                    1 -> gri
                    2 -> mavi
                    3 -> pembe
                    4 -> gri
                    5 -> gri
                    6 -> mavi
                    7 -> pembe
                    else -> null
                }

                if(background != null) {
                    // The row gets both the plain text and the colored Spanned, together with the
                    // shared view model.
                    listToAdd.add(ConjugationRow(background, "-", textToShow,
                            HtmlCompat.fromHtml(pattern, HtmlCompat.FROM_HTML_MODE_LEGACY), fragment.viewModel))
                }


            }

            // Rows are added in one batch after the loop, in row order.
            fragment.groupAdapter.addAll(listToAdd)

            listToAdd.clear()
        }

    }



}
